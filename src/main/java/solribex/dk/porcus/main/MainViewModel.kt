package solribex.dk.porcus.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import durdinapps.rxfirebase2.RxFirestore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import solribex.dk.porcus.models.Log
import solribex.dk.porcus.models.User
import timber.log.Timber

class MainViewModel : ViewModel() {

    /**
     * Class holds queries and firebase listeners and disposes them if the VM is destroyed.
     */
    val compositeDisposable = CompositeDisposable()

    private val user = MutableLiveData<User>()
    private lateinit var userDisposable: Disposable

    val rxUser: MutableLiveData<User>
        get() {
            // Only the first read starts the Firestore listener; it is added to compositeDisposable
            // and lives until onCleared.
            if (!this::userDisposable.isInitialized) fetchRxUser()
            return user
        }

    fun fetchRxUser() {
        val users = FirebaseFirestore.getInstance().collection("users")
        // Assumes a signed-in user; a null uid throws here.
        val docRef = users.document(FirebaseAuth.getInstance().uid!!)

        userDisposable =
            RxFirestore.observeDocumentRef(docRef)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // toObject gives null when the document does not exist.
                    it.toObject(User::class.java)
                }
                .doOnError {
                    // A missing document maps to null, which fails with a NullPointerException;
                    // only then is a new user created, other errors leave the stored one alone.
                    if (it !is NullPointerException) return@doOnError
                    //create a new user
                    RxFirestore.setDocument(docRef, User())
                        .subscribe {
                            //unsubscribe from last listener and recreate the full observable set
                            compositeDisposable.remove(userDisposable)
                            // Recursion: the new listener replaces userDisposable, so a repeated
                            // error repeats the write and rebuild.
                            fetchRxUser()
                        }
                }
                .subscribe({
                    user.postValue(it)
                }, {
                    Timber.i("Test throwable: $it")
                })

        compositeDisposable.add(userDisposable)
    }

    private lateinit var userLogDisposable: Disposable
    private val logsLiveData = MutableLiveData<List<Log>>()

    val logs: MutableLiveData<List<Log>>
        get() {
            fetchRxLogs()
            return logsLiveData
        }

    private fun fetchRxLogs() {
        //as long as a listener is active we have what we need
        if(this::userLogDisposable.isInitialized)
            return

        val users = FirebaseFirestore.getInstance().collection("users")
        val docRef =
            users.document(FirebaseAuth.getInstance().uid!!).collection("logs")
                .orderBy("date", Query.Direction.DESCENDING)

        userLogDisposable =
            RxFirestore.observeQueryRef(docRef)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Maps the whole query snapshot each time, so every update posts the full
                    // list.
                    it.toObjects(Log::class.java)
                }
                .doOnError {
                    Timber.i("Test do on error: ${it.message}")
                }
                .subscribe({
                    logsLiveData.postValue(it)
                }, {
                    Timber.i("Test throwable: $it")
                })

        compositeDisposable.add(userLogDisposable)
    }

    /**
     * Dispose all active firebase listeners and queries.
     */
    override fun onCleared() {
        super.onCleared()
        // Disposing, not clearing, also makes later add calls dispose their listener immediately.
        compositeDisposable.dispose()
    }
}
