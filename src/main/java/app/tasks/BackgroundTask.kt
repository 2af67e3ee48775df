/*
 * Runs one of three jobs chosen by kind, casting its four untyped constructor arguments to the
 * types that job needs. Kind 0 looks up a backend for a transport, hands the decorated event to
 * scheduler.e.j and reports the outcome through callback.c. Kind 1 starts an interstitial ad load.
 * Any other kind downloads a URL into a file and posts start and ready runnables to the handler.
 * The argument order must match the kind.
 */
package app.tasks

import android.content.Context
import android.os.Handler
import android.util.Log

import androidx.activity.VideoReadyTask
import androidx.appcompat.widget.StartTask

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.elreria.capcutlatesttemplate.MainActivity
import com.elreria.capcutlatesttemplate.AdLoadCallback

import e2.h_2

import h2.n_2
import h2.s_2

import app.tasks.b_2
import app.tasks.c_2

import app.template.DownloadViewModel

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.UnknownHostException

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLException

/**
 * A wrong argument type for the chosen kind fails with ClassCastException inside run(), not when
 * the task is built.
 */
class BackgroundTask(
    private val target: Any,
    private val extra: Any,
    private val payload: Any,
    private val host: Any,
    private val kind: Int
): Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val scheduler = target as c_2
                val transport = extra as s_2
                val callback = payload as h_2
                val event = host as n_2
                val logger = c_2.f
                try {
                    val backend = scheduler.c.a(transport.b())
                    if (backend == null) {
                        val str = String.format("Transport backend '%s' is not registered", transport.b())
                        logger.warning(str)
                        // Errors are passed to callback.c rather than thrown.
                        callback.c(IllegalArgumentException(str))
                    } else {
                        val decorated = backend.a(event)
                        scheduler.e.j(b_2(scheduler, transport, decorated, 0))
                        // A null passed to callback.c means success, reported as soon as the b_2
                        // is handed to scheduler.e.j, before that runnable runs.
                        callback.c(null)
                    }
                } catch (exception: Exception) {
                    // Failures in the lookup, the decoration or the hand-off are logged and then
                    // passed to the same callback.
                    logger.warning("Error scheduling event " + exception.message)
                    callback.c(exception)
                }
            }

            1 -> {
                val context: Context = target as Context
                val str: String = extra as String
                val adRequest = payload as AdRequest
                val mainActivity = host as MainActivity
                // The load result is handled by AdLoadCallback, which gets the context, the
                // activity and the same ad unit string.
                InterstitialAd.load(context, str, adRequest, AdLoadCallback(context, mainActivity, str))
            }

            else -> {
                val file = target as File
                val handler = extra as Handler
                val url = payload as String
                val viewModel = host as DownloadViewModel
                try {
                    // download only when the file is missing or empty
                    val runnable = if (file.exists() && file.length() > 0) VideoReadyTask(viewModel, 6) else {
                        // Posted before the network work so the UI can show the start state while
                        // this thread blocks on the download.
                        handler.post(StartTask(viewModel, 5))
                        val connection = URL(url).openConnection() as HttpsURLConnection
                        connection.connect()
                        val contentLength = connection.contentLength
                        val read = connection.inputStream
                        // If an empty file already exists, createNewFile returns false, but
                        // FileOutputStream still truncates and writes it.
                        file.createNewFile()
                        FileOutputStream(file).use { fos ->
                            fos.write(viewModel.readWithProgress(read, contentLength, handler))
                            fos.flush()
                        }
                        VideoReadyTask(viewModel, 5)
                    }
                    // Only the success paths post a VideoReadyTask: kind 6 for an already present
                    // file, kind 5 after a fresh download.
                    handler.post(runnable)
                } catch (e: UnknownHostException) {
                    // Thread.sleep blocks the thread running this task, so it must not be the main
                    // thread; no retry count is kept here.
                    Thread.sleep(1000)
                    viewModel.download(file, url)
                } catch (e: SSLException) {
                    Thread.sleep(1000)
                    viewModel.download(file, url)
                } catch (e: Exception) {
                    // Other failures, such as I/O errors, are only logged, and a partly written
                    // file may remain.
                    Log.d("TempViewViewModel", "videoAlpha: ${e.message}")
                }
            }
        }
    }
}
