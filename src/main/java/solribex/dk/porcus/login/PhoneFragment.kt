/*
 * Collects a phone number and then an SMS code in one input field, and signs in with Firebase
 * phone authentication. The field starts with a "+code " prefix built from the SIM country, and
 * one TextWatcher keeps that prefix in place while a number is typed. Sending checks the number,
 * sets the bound state to VALIDATION, swaps in a second watcher and starts verification; the
 * callback stores the verification id, or signs in at once when Firebase completes verification by
 * itself. The second watcher signs in when six characters are present and an id is known, and
 * retry puts the number and the prefix watcher back. updateTextWatcher picks the watcher from the
 * binding's state, so that state must be set before each swap.
 */
package solribex.dk.porcus.login

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import dk.solribex.networkawareactivitylib.util.dp
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import solribex.dk.porcus.R
import solribex.dk.porcus.databinding.FragmentPhoneBinding
import solribex.dk.porcus.utils.round
import org.jetbrains.anko.alert
import timber.log.Timber
import top.defaults.drawabletoolbox.DrawableBuilder

/**
 * Works as the presenter for its data-bound layout: the binding holds the screen state and error
 * visuals, and this class changes them and calls notifyChange.
 */
class PhoneFragment : Fragment() {

    /**
     * Built on first use because it needs requireContext(); onCreateView reads it, so the fragment
     * is attached by then. It is a white rounded rectangle with an 8dp corner radius and a red
     * stroke of width 4.
     */
    val errorDrawable: Drawable by lazy {
        DrawableBuilder().rectangle().rounded().cornerRadius(8.dp)
            .strokeWidth(4)
            .strokeColor(ContextCompat.getColor(requireContext(), R.color.wrong_red_color))
            .solidColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            .build()
    }
    /**
     * Holds "+<calling code> " or "+ " once setupUI has run; both watchers and the spannable
     * helper measure against its length.
     */
    private var prefix = ""
    lateinit var databinder: FragmentPhoneBinding
    /**
     * Set only by onCodeSent; until then the code watcher ignores six-character input.
     */
    private var verificationId: String? = null
    /**
     * Set by onSendButtonClicked to the formatted number with all spaces removed, and read back by
     * retry.
     */
    private var phoneNumber: String? = null
    private var credential: PhoneAuthCredential? = null

    /**
     * Bound into the layout; ERROR is set when the number fails either check, and VALIDATION once
     * a code has been requested.
     */
    enum class STATE {
        ENTER_PHONE_NUMBER, ERROR, VALIDATION
    }

    /**
     * Passed to verifyPhoneNumber; Firebase calls it for each outcome of the request.
     */
    private val callback = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        override fun onCodeSent(
            verificationId: String?,
            forceResendingToken: PhoneAuthProvider.ForceResendingToken?
        ) {
            super.onCodeSent(verificationId, forceResendingToken)
            Timber.i("onCodeSent: $verificationId")
            // Assigning through this@PhoneFragment is needed because the parameter has the same
            // name as the field.
            this@PhoneFragment.verificationId = verificationId
        }

        // Firebase calls this when it can verify the number without the user typing a code, so the
        // credential is used straight away instead of waiting for the code watcher.
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            this@PhoneFragment.credential = credential
            Timber.i("onVerificationCompleted: $credential")
            // The number field is reused for the SMS code, so an automatically received code is
            // shown where the user would have typed it, if the screen is still there.
            view?.findViewById<AppCompatEditText>(R.id.edittext_enter_phone_number)
                ?.setText(credential.smsCode)
            signinWithCredential(credential)
        }

        override fun onVerificationFailed(firebaseException: FirebaseException?) {
            Timber.i("onVerificationFailed: $firebaseException")
            // A failure without a message shows no alert.
            firebaseException?.message?.let {
                requireActivity().alert("Error", it, null).show()
            }
        }
    }

    /**
     * Attached while a number is being entered. Any edit that leaves the text not starting with
     * prefix replaces it with the bare prefix; for example, deleting the "5" from "+45 " gives "+4
     * ", which is reset to "+45 ". The setText call fires this watcher again, but the new text
     * starts with prefix, so it does not loop.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (editable.toString().startsWith(prefix).not()) {
                requireView().findViewById<AppCompatEditText>(R.id.edittext_enter_phone_number)
                    .run {
                        setText(setSpannableString(prefix))
                        // Moves the cursor to the end so typing goes on after the restored prefix.
                        Selection.setSelection(text as Spannable, text?.length ?: 1)
                    }

            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Attached only in VALIDATION state; it reads the whole field as the SMS code and signs in
     * when the length reaches six.
     */
    private val textWatcherValidation = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (editable != null) {
                // Exactly six characters are needed; a seventh character does not fire sign-in,
                // and nothing happens before onCodeSent has stored an id.
                if (editable.toString().length == 6 && verificationId != null) {
                    // Removed before signing in so that later changes to the field cannot start a
                    // second sign-in with the same code. A refused code shows the error and lets
                    // the user type another one.
                    requireView().findViewById<AppCompatEditText>(R.id.edittext_enter_phone_number)
                        .removeTextChangedListener(this)
                    FirebaseAuth.getInstance().signInWithCredential(
                        PhoneAuthProvider.getCredential(
                            verificationId!!,
                            requireView().findViewById<AppCompatEditText>(R.id.edittext_enter_phone_number).text.toString()
                        )
                    ).addOnFailureListener { error ->
                        view?.findViewById<AppCompatEditText>(R.id.edittext_enter_phone_number)?.addTextChangedListener(this)
                        // The error's message is passed as the alert text and "Error" as the
                        // title; a missing message becomes an empty string.
                        activity?.alert(error.message ?: "", "Error")?.show()
                    }
                }
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Inflates the bound layout and fills its variables before the view is returned, so the first
     * layout pass already shows the phone-entry state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        databinder = DataBindingUtil.inflate(inflater, R.layout.fragment_phone, container, false)
        databinder.state = STATE.ENTER_PHONE_NUMBER
        databinder.errorDrawable = errorDrawable
        databinder.errorMessage = getString(R.string.ERROR_MESSAGE_PHONE_NUMBER)
        databinder.presenter = this
        // Applies the variables now rather than on the next frame, so no frame is drawn without
        // them.
        databinder.executePendingBindings()
        return databinder.root
    }

    /**
     * setupUI calls requireView() and the activity's telephony service, so it runs here, after
     * both exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupUI()
    }

    /**
     * The returned task is not observed, so failures on this path produce no message.
     */
    private fun signinWithCredential(credential: PhoneAuthCredential) {
        FirebaseAuth.getInstance().signInWithCredential(credential)
    }

    /**
     * Builds the prefix, rounds both buttons and fills the field; the prefix watcher is added
     * last, so setting the initial text does not trigger it.
     */
    private fun setupUI() {
        // A SIM country "dk" becomes "DK", maps to "45" and gives "+45 ". An unknown country maps
        // to no entry and turns into the text "null".
        prefix = "+" + getCountryCodeFromCarrier() + " "
        // That unknown case gives "+null ", which is replaced by "+ ", so the user types the
        // calling code too.
        if (prefix.contentEquals("+null ")) {
            prefix = "+ "
        }
        // Corner radius comes from an integer resource read as dp, so both buttons match.
        requireView().findViewById<AppCompatButton>(R.id.button_send_code)
            .let { it.round(it.resources.getInteger(R.integer.default_button_rounding).dp) }
        requireView().findViewById<AppCompatButton>(R.id.button_retry)
            .let { it.round(it.resources.getInteger(R.integer.default_button_rounding).dp) }

        requireView().findViewById<AppCompatEditText>(R.id.edittext_enter_phone_number).run {
            // The prefix goes in through setSpannableString so its characters carry the white
            // colour span.
            setText(setSpannableString(prefix))
            setSelection(length())
            addTextChangedListener(textWatcher)
        }

    }

    /**
     * Two checks both lead to ERROR: formatting failing or giving an empty result, and the result
     * not being a well-formed SMS address.
     */
    fun onSendButtonClicked() {
        phoneNumber =
            requireView().findViewById<AppCompatEditText>(R.id.edittext_enter_phone_number).text
                .toString()
        // formatNumber may return null; the spaces it inserts are removed, so for example "+45 12
        // 34 56 78" becomes "+4512345678".
        phoneNumber =
            PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().isO3Country)?.replace(
                " ",
                ""
            )
        if (phoneNumber.isNullOrEmpty()) {
            databinder.state = STATE.ERROR
            // The transition is begun before notifyChange so that the layout change caused by the
            // new state is animated.
            TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.root))
            databinder.notifyChange()
            return
        }
        if (!PhoneNumberUtils.isWellFormedSmsAddress(phoneNumber!!)) {
            databinder.state = STATE.ERROR
            TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.root))
            databinder.notifyChange()
            return
        } else {
            databinder.state = STATE.VALIDATION
            TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.root))
            // The watcher is swapped here, after the state is set to VALIDATION and before the
            // code request starts, so typed code digits never reach the prefix watcher.
            updateTextWatcher()
            databinder.notifyChange()
            // The request times out after 60 seconds and is tied to the activity; results arrive
            // through callback.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber!!,
                60,
                TimeUnit.SECONDS,
                requireActivity(),
                callback
            )
        }
    }

    fun onRetryButtonClicked() {
        // The saved number is written back, with the prefix's space, while the code watcher is
        // still attached. The prefix watcher is swapped in afterwards.
        databinder.state = STATE.ENTER_PHONE_NUMBER
        // Given the stored "+4512345678" and prefix "+45 ", the trimmed "+45" is replaced once,
        // giving "+45 12345678". If no number was saved, setText receives null.
        requireView().findViewById<AppCompatEditText>(R.id.edittext_enter_phone_number)
            .setText(phoneNumber?.replaceFirst(prefix.trim(), prefix))
        // The state is already ENTER_PHONE_NUMBER, so this attaches the prefix watcher.
        updateTextWatcher()
        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.root))
        databinder.notifyChange()
    }

    /**
     * Removes both watchers and then adds one, so exactly one is attached whichever one was there
     * before; removing a watcher that is not attached has no effect.
     */
    private fun updateTextWatcher() {
        requireView().findViewById<AppCompatEditText>(R.id.edittext_enter_phone_number)
            .removeTextChangedListener(textWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.edittext_enter_phone_number)
            .removeTextChangedListener(textWatcherValidation)
        // The !! needs state to be set, which onCreateView guarantees.
        requireView().findViewById<AppCompatEditText>(R.id.edittext_enter_phone_number)
            .addTextChangedListener(
                when (databinder.state!!) {
                    STATE.VALIDATION -> textWatcherValidation
                    else -> textWatcher
                }
            )
    }

    /**
     * Colours the first prefix.length characters white; every call shown passes the prefix itself,
     * so the span covers the whole text.
     */
    fun setSpannableString(text: String): Spannable {
        val spannable = SpannableString(text)
        val colorSpan =
            context?.let {
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        it,
                        android.R.color.white
                    )
                )
            }
        spannable.setSpan(
            colorSpan,
            0,
            prefix.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Looks up the international calling code for an upper-case two-letter country code in a map
     * built again on every call.
     */
    private fun getCountryCodeFromMap(iso: String?): String {
        // A null code short-circuits to the literal "+null" before the map is built.
        if (iso == null) {
            return "+null"
        }
        // Hash Map of countries to country Codes
        val CountryCodes = HashMap<String, String>()
        // Each entry is a calling code without its leading "+", and several countries share the
        // same code.
        CountryCodes["AF"] = "93"
        CountryCodes["AE"] = "971"
        CountryCodes["AL"] = "355"
        CountryCodes["AN"] = "599"
        CountryCodes["AS"] = "1"
        CountryCodes["AD"] = "376"
        CountryCodes["AO"] = "244"
        CountryCodes["AI"] = "1"
        CountryCodes["AG"] = "1"
        CountryCodes["AR"] = "54"
        CountryCodes["AM"] = "374"
        CountryCodes["AW"] = "297"
        CountryCodes["AU"] = "61"
        CountryCodes["AT"] = "43"
        CountryCodes["AZ"] = "994"
        CountryCodes["BS"] = "1"
        CountryCodes["BH"] = "973"
        CountryCodes["BF"] = "226"
        CountryCodes["BI"] = "257"
        CountryCodes["BD"] = "880"
        CountryCodes["BB"] = "1"
        CountryCodes["BY"] = "375"
        CountryCodes["BE"] = "32"
        CountryCodes["BZ"] = "501"
        CountryCodes["BJ"] = "229"
        CountryCodes["BM"] = "1"
        CountryCodes["BT"] = "975"
        CountryCodes["BA"] = "387"
        CountryCodes["BW"] = "267"
        CountryCodes["BR"] = "55"
        CountryCodes["BG"] = "359"
        CountryCodes["BO"] = "591"
        CountryCodes["BL"] = "590"
        CountryCodes["BN"] = "673"
        CountryCodes["CC"] = "61"
        CountryCodes["CD"] = "243"
        CountryCodes["CI"] = "225"
        CountryCodes["KH"] = "855"
        CountryCodes["CM"] = "237"
        CountryCodes["CA"] = "1"
        CountryCodes["CV"] = "238"
        CountryCodes["KY"] = "345"
        CountryCodes["CF"] = "236"
        CountryCodes["CH"] = "41"
        CountryCodes["CL"] = "56"
        CountryCodes["CN"] = "86"
        CountryCodes["CX"] = "61"
        CountryCodes["CO"] = "57"
        CountryCodes["KM"] = "269"
        CountryCodes["CG"] = "242"
        CountryCodes["CK"] = "682"
        CountryCodes["CR"] = "506"
        CountryCodes["CU"] = "53"
        CountryCodes["CY"] = "357"
        CountryCodes["CZ"] = "420"
        CountryCodes["DE"] = "49"
        CountryCodes["DK"] = "45"
        CountryCodes["DJ"] = "253"
        CountryCodes["DM"] = "1"
        CountryCodes["DO"] = "1"
        CountryCodes["DZ"] = "213"
        CountryCodes["EC"] = "593"
        CountryCodes["EG"] = "20"
        CountryCodes["ER"] = "291"
        CountryCodes["EE"] = "372"
        CountryCodes["ES"] = "34"
        CountryCodes["ET"] = "251"
        CountryCodes["FM"] = "691"
        CountryCodes["FK"] = "500"
        CountryCodes["FO"] = "298"
        CountryCodes["FJ"] = "679"
        CountryCodes["FI"] = "358"
        CountryCodes["FR"] = "33"
        CountryCodes["GB"] = "44"
        CountryCodes["GF"] = "594"
        CountryCodes["GA"] = "241"
        CountryCodes["GS"] = "500"
        CountryCodes["GM"] = "220"
        CountryCodes["GE"] = "995"
        CountryCodes["GH"] = "233"
        CountryCodes["GI"] = "350"
        CountryCodes["GQ"] = "240"
        CountryCodes["GR"] = "30"
        CountryCodes["GG"] = "44"
        CountryCodes["GL"] = "299"
        CountryCodes["GD"] = "1"
        CountryCodes["GP"] = "590"
        CountryCodes["GU"] = "1"
        CountryCodes["GT"] = "502"
        CountryCodes["GN"] = "224"
        CountryCodes["GW"] = "245"
        CountryCodes["GY"] = "595"
        CountryCodes["HT"] = "509"
        CountryCodes["HR"] = "385"
        CountryCodes["HN"] = "504"
        CountryCodes["HU"] = "36"
        CountryCodes["HK"] = "852"
        CountryCodes["IR"] = "98"
        CountryCodes["IM"] = "44"
        CountryCodes["IL"] = "972"
        CountryCodes["IO"] = "246"
        CountryCodes["IS"] = "354"
        CountryCodes["IN"] = "91"
        CountryCodes["ID"] = "62"
        CountryCodes["IQ"] = "964"
        CountryCodes["IE"] = "353"
        CountryCodes["IT"] = "39"
        CountryCodes["JM"] = "1"
        CountryCodes["JP"] = "81"
        CountryCodes["JO"] = "962"
        CountryCodes["JE"] = "44"
        CountryCodes["KP"] = "850"
        CountryCodes["KR"] = "82"
        CountryCodes["KZ"] = "77"
        CountryCodes["KE"] = "254"
        CountryCodes["KI"] = "686"
        CountryCodes["KW"] = "965"
        CountryCodes["KG"] = "996"
        CountryCodes["KN"] = "1"
        CountryCodes["LC"] = "1"
        CountryCodes["LV"] = "371"
        CountryCodes["LB"] = "961"
        CountryCodes["LK"] = "94"
        CountryCodes["LS"] = "266"
        CountryCodes["LR"] = "231"
        CountryCodes["LI"] = "423"
        CountryCodes["LT"] = "370"
        CountryCodes["LU"] = "352"
        CountryCodes["LA"] = "856"
        CountryCodes["LY"] = "218"
        CountryCodes["MO"] = "853"
        CountryCodes["MK"] = "389"
        CountryCodes["MG"] = "261"
        CountryCodes["MW"] = "265"
        CountryCodes["MY"] = "60"
        CountryCodes["MV"] = "960"
        CountryCodes["ML"] = "223"
        CountryCodes["MT"] = "356"
        CountryCodes["MH"] = "692"
        CountryCodes["MQ"] = "596"
        CountryCodes["MR"] = "222"
        CountryCodes["MU"] = "230"
        CountryCodes["MX"] = "52"
        CountryCodes["MC"] = "377"
        CountryCodes["MN"] = "976"
        CountryCodes["ME"] = "382"
        CountryCodes["MP"] = "1"
        CountryCodes["MS"] = "1"
        CountryCodes["MA"] = "212"
        CountryCodes["MM"] = "95"
        CountryCodes["MF"] = "590"
        CountryCodes["MD"] = "373"
        CountryCodes["MZ"] = "258"
        CountryCodes["NA"] = "264"
        CountryCodes["NR"] = "674"
        CountryCodes["NP"] = "977"
        CountryCodes["NL"] = "31"
        CountryCodes["NC"] = "687"
        CountryCodes["NZ"] = "64"
        CountryCodes["NI"] = "505"
        CountryCodes["NE"] = "227"
        CountryCodes["NG"] = "234"
        CountryCodes["NU"] = "683"
        CountryCodes["NF"] = "672"
        CountryCodes["NO"] = "47"
        CountryCodes["OM"] = "968"
        CountryCodes["PK"] = "92"
        CountryCodes["PM"] = "508"
        CountryCodes["PW"] = "680"
        CountryCodes["PF"] = "689"
        CountryCodes["PA"] = "507"
        CountryCodes["PG"] = "675"
        CountryCodes["PY"] = "595"
        CountryCodes["PE"] = "51"
        CountryCodes["PH"] = "63"
        CountryCodes["PL"] = "48"
        CountryCodes["PN"] = "872"
        CountryCodes["PT"] = "351"
        CountryCodes["PR"] = "1"
        CountryCodes["PS"] = "970"
        CountryCodes["QA"] = "974"
        CountryCodes["RO"] = "40"
        CountryCodes["RE"] = "262"
        CountryCodes["RS"] = "381"
        CountryCodes["RU"] = "7"
        CountryCodes["RW"] = "250"
        CountryCodes["SM"] = "378"
        CountryCodes["SA"] = "966"
        CountryCodes["SN"] = "221"
        CountryCodes["SC"] = "248"
        CountryCodes["SL"] = "232"
        CountryCodes["SG"] = "65"
        CountryCodes["SK"] = "421"
        CountryCodes["SI"] = "386"
        CountryCodes["SB"] = "677"
        CountryCodes["SH"] = "290"
        CountryCodes["SD"] = "249"
        CountryCodes["SR"] = "597"
        CountryCodes["SZ"] = "268"
        CountryCodes["SE"] = "46"
        CountryCodes["SV"] = "503"
        CountryCodes["ST"] = "239"
        CountryCodes["SO"] = "252"
        CountryCodes["SJ"] = "47"
        CountryCodes["SY"] = "963"
        CountryCodes["TW"] = "886"
        CountryCodes["TZ"] = "255"
        CountryCodes["TL"] = "670"
        CountryCodes["TD"] = "235"
        CountryCodes["TJ"] = "992"
        CountryCodes["TH"] = "66"
        CountryCodes["TG"] = "228"
        CountryCodes["TK"] = "690"
        CountryCodes["TO"] = "676"
        CountryCodes["TT"] = "1"
        CountryCodes["TN"] = "216"
        CountryCodes["TR"] = "90"
        CountryCodes["TM"] = "993"
        CountryCodes["TC"] = "1"
        CountryCodes["TV"] = "688"
        CountryCodes["UG"] = "256"
        CountryCodes["UA"] = "380"
        CountryCodes["US"] = "1"
        CountryCodes["UY"] = "598"
        CountryCodes["UZ"] = "998"
        CountryCodes["VA"] = "379"
        CountryCodes["VE"] = "58"
        CountryCodes["VN"] = "84"
        CountryCodes["VG"] = "1"
        CountryCodes["VI"] = "1"
        CountryCodes["VC"] = "1"
        CountryCodes["VU"] = "678"
        CountryCodes["WS"] = "685"
        CountryCodes["WF"] = "681"
        CountryCodes["YE"] = "967"
        CountryCodes["YT"] = "262"
        CountryCodes["ZA"] = "27"
        CountryCodes["ZM"] = "260"
        CountryCodes["ZW"] = "263"
        // A key that is missing makes the lookup null, and toString() turns that into the text
        // "null", which setupUI then detects.
        return CountryCodes[iso].toString()
    }

    /**
     * Reads the country of the SIM, not of the network or the device locale, and needs the
     * fragment to be attached to an activity.
     */
    fun getCountryCodeFromCarrier(): String? {
        val tm =
            requireActivity().getSystemService(
                Context.TELEPHONY_SERVICE
            ) as TelephonyManager
        val iso = tm.simCountryIso
        // Upper-cased because the map keys are upper case while the telephony service reports
        // lower case.
        return getCountryCodeFromMap(iso.toUpperCase())
    }

    /**
     * Does the same lookup using the country of the first configured locale instead of the SIM.
     */
    fun getCountryCode(): String? {
        val locale = getMyLocale()
        return getCountryCodeFromMap(locale?.country)
    }

    fun getMyLocale(): Locale? {
        // From Android N the first entry of the locale list is used; older releases expose only
        // the single deprecated locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            resources.configuration.locale
        }
    }
}
