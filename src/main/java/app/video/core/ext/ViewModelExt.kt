package app.video.core.ext

import androidx.lifecycle.ViewModel
import java.io.Closeable
import java.util.WeakHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Launches a view model's work on the main thread, in a scope cancelled when the view model is
 * cleared; an error goes to onError, and onComplete runs either way.
 */
object ViewModelExt {
    /**
     * Weak keys: a view model gets one scope, and the entry goes away with the view model.
     */
    private val scopes = WeakHashMap<ViewModel, CoroutineScope>()

    private fun ViewModel.scope(): CoroutineScope = synchronized(scopes) {
        scopes.getOrPut(this) {
            // addCloseable cancels the scope when the view model is cleared. Main.immediate runs
            // the block at once when already on the main thread.
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { scope ->
                addCloseable(Closeable { scope.cancel() })
            }
        }
    }

    fun ViewModel.safeLaunch(
        block: suspend CoroutineScope.() -> Unit,
        onError: (Throwable) -> Unit = {},
        onComplete: () -> Unit = {}
    ): Job = scope().launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
        } finally {
            // onComplete runs after success, error and cancellation alike.
            onComplete()
        }
    }

    /** The same launch, named by its view model; exceptionBlock gets any error. */
    fun launch(
        viewModel: ViewModel,
        block: suspend CoroutineScope.() -> Unit,
        exceptionBlock: (Throwable) -> Unit = {}
    ): Job = viewModel.safeLaunch(block, exceptionBlock)
}
