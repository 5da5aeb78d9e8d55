/*
 * Keeps live lists of risk assessment questions and of actions from Firestore and hands them to
 * the screen as LiveData. Each getter starts a real-time RxFirestore query listener on the io
 * scheduler. The listener turns each result snapshot into model objects that carry their document
 * id and snapshot, and posts the list on the main thread. Every listener goes into one
 * CompositeDisposable, which onCleared disposes.
 */
package solribex.dk.porcus.risk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

import durdinapps.rxfirebase2.RxFirestore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import solribex.dk.porcus.models.Action
import solribex.dk.porcus.models.RiskAssessmentQuestion

import timber.log.Timber

class MakeRiskAssessmentViewModel : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    private val riskAssessmentQuestions = MutableLiveData<List<RiskAssessmentQuestion>>()

    /**
     * Returns the same LiveData every time, so an observer attached on an earlier call keeps
     * getting updates. Once the listener exists, the active argument of later calls has no effect.
     */
    fun getRiskAssessmentQuestions(active: Boolean = true): MutableLiveData<List<RiskAssessmentQuestion>> {
        fetchRxriskAssessmentQuestions(active)
        return riskAssessmentQuestions
    }

    private lateinit var riskAssessmentQuestionsDisposable: Disposable

    private fun fetchRxriskAssessmentQuestions(active: Boolean = true) {
        // Only subscribe to the questions once
        if(this::riskAssessmentQuestionsDisposable.isInitialized) return

        // With active true, only documents whose active field is true are returned. Both branches
        // sort by sort_order, smallest first.
        val query =
                if(active)
                    FirebaseFirestore.getInstance().collection("risk_assessment_questions").orderBy("sort_order", Query.Direction.ASCENDING).whereEqualTo("active", true)
                else
                    FirebaseFirestore.getInstance().collection("risk_assessment_questions").orderBy("sort_order", Query.Direction.ASCENDING)

        riskAssessmentQuestionsDisposable = RxFirestore.observeQueryRef(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Each document is turned into a model, and the document id and the snapshot
                // itself are set on it, because toObject leaves the id out.
                it.documents.map { snapshot ->
                    snapshot.toObject(RiskAssessmentQuestion::class.java)!!.apply {
                        id = snapshot.id
                        this.snapshot = snapshot
                    }
                }
            }
            .doOnError { }
            .subscribe({ riskAssessmentQuestions.postValue(it) }, {
                // An error ends the Rx stream, so the listener stops and the LiveData keeps the
                // last list it posted.
                Timber.i("Test throwable: $it")
            })

        compositeDisposable.add(riskAssessmentQuestionsDisposable)
    }

    private val actions = MutableLiveData<List<Action>>()

    /**
     * A second call with another type replaces the listener, so observers of the shared LiveData
     * then get that type's actions.
     */
    fun getActions(type: String): MutableLiveData<List<Action>> {
        fetchRxActions(type)
        return actions
    }

    private lateinit var actionDisposable: Disposable

    /**
     * Unlike the questions fetch, every call starts a new listener for its type; the one before is
     * disposed, so only the last type asked for posts to the LiveData.
     */
    private fun fetchRxActions(type: String) {
        // Removing the old listener from the composite also disposes it, so the old type stops
        // posting.
        if (this::actionDisposable.isInitialized) compositeDisposable.remove(actionDisposable)
        val query = FirebaseFirestore.getInstance().collection("actions").orderBy("sort_order", Query.Direction.ASCENDING).whereEqualTo("type", type)

        actionDisposable = RxFirestore.observeQueryRef(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.documents.map { snapshot ->
                    snapshot.toObject(Action::class.java)!!.apply {
                        id = snapshot.id
                        this.snapshot = snapshot
                    }
                }
            }
            .doOnError { }
            .subscribe({ actions.postValue(it) }, {
                Timber.i("Test throwable: $it")
            })

        compositeDisposable.add(actionDisposable)
    }

    /**
     * Stops every Firestore listener this ViewModel started, so none posts after the screen is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
