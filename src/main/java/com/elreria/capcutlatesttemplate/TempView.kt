/*
 * An activity that previews a template. It loads a still image with Picasso, has the view model
 * download the video into a cache file named by the template id, and plays that file when the view
 * model's busy LiveData emits true. Favourite state is read and changed by tasks run on one-off
 * single-thread executors, which get a main-looper Handler to reach the UI. The playback timers,
 * media player and speaker flag are public so that listener classes can share them with the
 * activity.
 */
package com.elreria.capcutlatesttemplate

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.picasso.Picasso
import com.google.android.gms.ads.MobileAds
import app.template.AdsInitCompleteListener
import app.template.DeleteItemTask
import app.template.DownloadViewModel
import app.template.HowToUseClickListener
import app.template.LiveDataObserver
import app.template.MenuItemInsertTask
import app.template.MenuItemQueryTask
import app.template.SpeakerToggleListener
import app.template.TemplateOpenClickListener
import app.template.VideoErrorListener
import app.template.VideoPreparedListener
import app.template.ViewModelObserver
import java.io.File
import java.util.Timer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TempView : AppCompatActivity() {
    /**
     * Created on first use from ViewModelProvider, so it is scoped to this activity and its
     * observers outlive a rebuilt view.
     */
    val viewModel : DownloadViewModel by lazy { ViewModelProvider(this)[DownloadViewModel::class.java] }
    val videoUrl by lazy { intent.getStringExtra("u") }
    /**
     * Null when the "t" extra is absent. onCreate guards every use, but the menu handlers
     * dereference it with !!, so they require the extra.
     */
    val templateId by lazy { intent.getStringExtra("t") }
    var speakerOn = true
    /**
     * PlaybackProgressTask cancels and removes the entry at index 0 once two or more timers are
     * listed.
     */
    val playbackTimers = ArrayList<Timer>()
    var mediaPlayer : MediaPlayer? = null
    var isInitialized = false
    var shouldPlayOnResume = false
    /**
     * Cancelled in finish, onPause and onDestroy; cancelling a Timer more than once has no further
     * effect.
     */
    var progressTimer : Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_temp_view)
        val tp_toolbar = findViewById<Toolbar>(R.id.tp_toolbar)
        delegate.setSupportActionBar(tp_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // shared preferences and speaker
        val speakerPref = getSharedPreferences("Speaker", Context.MODE_PRIVATE)
        // Defaults to true when no value has ever been saved under "speaker".
        speakerOn = speakerPref.getBoolean("speaker",true)

        videoUrl?.let { url ->
            templateId?.let { id ->
                val loadUrl = "$url$id"
                val imageView = findViewById<ImageView>(R.id.tp_imageview)
                Picasso.get().load(loadUrl).into(imageView, null)
            }
        }

        val progressBar = findViewById<ProgressBar>(R.id.tp_pb)
        templateId?.let {
            findViewById<Button>(R.id.tv_use_btn).setOnClickListener(TemplateOpenClickListener(this,templateId!!))
        }

        templateId?.let {
            videoUrl?.let { url ->
                viewModel.download(File(cacheDir, templateId!!), "${url}v/$templateId")
            }
        }
        // A true value plays the cached file and a false value does nothing.
        viewModel.busy.observe(this, LiveDataObserver {isBusy->
            if (isBusy) {
                templateId?.let {
                    val videoUri = Uri.fromFile(File(cacheDir, it))
                    playVideo(videoUri)
                }

            }
        })
        findViewById<Button>(R.id.tv_how_to_use).setOnClickListener(HowToUseClickListener(this))
        viewModel.progress.observe(this, ViewModelObserver {progress->
            progressBar.progress = progress
        })


        val speakerImg = findViewById<ImageView>(R.id.tv_speaker)
        // Only the off state swaps the icon, so the on state uses the layout's drawable.
        if (!speakerOn) {
            speakerImg.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.speaker_off, null))
        }

        speakerImg.setOnClickListener(SpeakerToggleListener(this))
        // Set last, so onResume's replay requires onCreate to have run to the end.
        isInitialized = true

        // Admob ads
        MobileAds.initialize(this, AdsInitCompleteListener(this))

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            menuInflater.inflate(R.menu.tempp_menu, menu)
            val favMenuItem = menu.findItem(R.id.add_to_fav)
            if (favMenuItem!=null){
                // Each call gets its own executor. shutdown lets the already submitted task finish
                // and then ends the thread, and the Handler lets the task post results back to the
                // main thread.
                val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
                val handler = Handler(Looper.getMainLooper())
                backgroundExecutor.execute(MenuItemQueryTask(contentResolver,handler,favMenuItem, viewModel, templateId!!))
                backgroundExecutor.shutdown()
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Uses the same exit animation as the finish override.
                finishAfterTransition()
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_slide_out_bottom)
                true
            }
            R.id.info_menu -> {
                // The dialog theme is resolved from the theme attribute.
                val dialogTheme = TypedValue().also { theme.resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, it, true) }.resourceId
                val wrapper2: Context = ContextThemeWrapper(
                    this, dialogTheme
                )
                val inflater = wrapper2.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val builder = MaterialAlertDialogBuilder(this@TempView)
                builder.background = ResourcesCompat.getDrawable(resources, R.drawable.dialog_back,null) // Set the background
                builder.setTitle(getString(R.string.how_to_use_title)) // Set the title
                // getText keeps any styling in the string resource, unlike getString.
                builder.setMessage(builder.context.getText(R.string.how_use_description))
                builder.create().show()
                true
            }
            R.id.add_to_fav -> {
                // isFavorite is true when the title still reads the add string, and that branch
                // inserts. Otherwise the item is deleted.
                val isFavorite = item.title == getString(R.string.add_to_fav)
                val newIcon: AnimatedVectorDrawableCompat?
                if (isFavorite) {
                    val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
                    val handler = Handler(Looper.getMainLooper())
                    backgroundExecutor.execute(MenuItemInsertTask(contentResolver,handler,item,viewModel, templateId!!))
                    backgroundExecutor.shutdown()
                    newIcon = AnimatedVectorDrawableCompat.create(this, R.drawable.remove_fav)
                }
                else{
                    val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
                    val handler = Handler(Looper.getMainLooper())
                    backgroundExecutor.execute(DeleteItemTask(contentResolver,handler,item,viewModel, templateId!!))
                    backgroundExecutor.shutdown()
                    newIcon = AnimatedVectorDrawableCompat.create(this,R.drawable.add_fav)
                }
                // create can return null, in which case the icon is cleared and nothing animates.
                item.icon = newIcon
                newIcon?.start()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    override fun finish() {
        // The timer is cancelled before finishing so it stops firing once the activity is gone.
        progressTimer?.cancel()
        super.finish()
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_slide_out_bottom)
    }
    override fun onResume() {
        // Replays only when shouldPlayOnResume is true and the download has already produced the
        // cache file.
        if (isInitialized && shouldPlayOnResume) {
            templateId?.let{
                val videoFile = File(cacheDir,it)
                if (videoFile.exists()) {
                    val videoUri = Uri.fromFile(videoFile)
                    playVideo(videoUri)
                }
            }
        }
        super.onResume()
    }


    override fun onDestroy() {
        progressTimer?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        progressTimer?.cancel()
        super.onPause()
    }

    fun playVideo(videoUri: Uri){
        val  videoView : VideoView = findViewById(R.id.tp_videoView)
        // The error listener is attached before setVideoURI so that failures while opening the
        // file reach it.
        videoView.setOnErrorListener(VideoErrorListener(videoView,this))
        videoView.setVideoURI(videoUri)
        videoView.start()
        videoView.setOnPreparedListener(VideoPreparedListener(videoView,this))
    }

    companion object{
        const val DEFAULT_POSITION = 0
    }
}
