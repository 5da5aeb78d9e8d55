package solribex.dk.porcus.terms

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import solribex.dk.porcus.R
import solribex.dk.porcus.databinding.ActivityTermsBinding
import solribex.dk.porcus.utils.PorcusDB
import timber.log.Timber

/**
 * Shown when the terms changed after the user last accepted them; it closes once the user has
 * accepted the new terms.
 */
class TermsActivity : AppCompatActivity() {

    lateinit var databinder: ActivityTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        databinder = DataBindingUtil.setContentView(this, R.layout.activity_terms)
        databinder.presenter = this
        // Starts unchecked, so the accept button does nothing until the user ticks the box.
        databinder.isAccepted = false
        databinder.executePendingBindings()
    }

    fun onAcceptTermsTextViewClicked() {
        // A null isAccepted counts as not accepted, so the first tap checks the box.
        val accepted = databinder.isAccepted != true
        databinder.checkboxAcceptTerms.setChecked(accepted)
        databinder.isAccepted = accepted
    }

    fun onAcceptTermsButtonClicked() {
        if (databinder.isAccepted != true) return
        // With no signed-in user there is nothing to store, and the screen stays open.
        val uid = FirebaseAuth.getInstance().uid ?: return
        // Stores the acceptance time, then leaves; on failure the screen stays so the user can
        // try again.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                PorcusDB().usersRepository.updateTerms(uid)
                // Dispatchers.Main keeps finish on the main thread, and it runs only after the
                // write succeeded.
                finish()
            } catch (e: Exception) {
                Timber.e(e, "Could not store the terms acceptance")
            }
        }
    }
}
