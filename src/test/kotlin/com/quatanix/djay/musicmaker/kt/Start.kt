/*
 * Drives the app end to end inside Robolectric from a single test. start sets up storage, media
 * players and the media store, opens the launcher activity, then for each tap runs the looper
 * clock and prints a report. The stack list mirrors the task's back stack: open pushes activities,
 * while run pops finished ones, returns their results to the screen below and passes permission
 * and delete requests to answerPermissions and confirmDelete. The Affinity and Recorder shadows
 * adjust finishAffinity and MediaRecorder.stop, and report reads toasts, dialogs, popups, players
 * and SoundPools after each step.
 */
package com.quatanix.djay.musicmaker.kt

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.SoundPool
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quatanix.djay.musicmaker.kt.ui.TestMediaProvider
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * The host's part of starting the app (Robolectric stands in for the device): starts App and the
 * manifest's launcher activity, lets the clock run, follows each activity the app starts, performs the
 * taps given as -Dtaps=id1,id2,... (a view id name, `name:N` for its N-th match, `back`, or `launch` for the
 * app's icon), and after each step prints the activity on top, toasts, dialog text and sounds, and saves
 * target/screens/NN.png. -Dmusic=FILE,... puts those files on the device as its music.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [Start.Affinity::class, Start.Recorder::class])
class Start {

    /**
     * Keeps the starting intent so that, when the activity finishes, its result can be matched to
     * the request of the screen below.
     */
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent)

    /**
     * The last entry is the activity on screen; the order follows the back stack.
     */
    private val stack = ArrayList<Entry>()
    /**
     * Filled by the create listener, so report can list every player that is playing.
     */
    private val players = ArrayList<MediaPlayer>()
    /**
     * The private field of a player's data source, which report reads to print what each started
     * player plays.
     */
    private val source = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
    /**
     * The toast count already printed, so each report shows only a new toast.
     */
    private var toasts = 0
    /**
     * How many permission requests have been answered; it picks the answer from -Dpermissions.
     */
    private var asked = 0
    /**
     * Numbers the report lines and the screenshot file names.
     */
    private var step = 0

    @Test
    fun start() {
        // Mounted, so the app finds its external storage usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // As on a device, the public folders (Music, Documents) lie in the external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).parentFile.toPath())
        // Every player reports a length of 2000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val app = RuntimeEnvironment.getApplication()
        println("app: ${app.javaClass.name}")
        // Registers the tests' media provider under the MediaStore authority, so the app's media
        // queries reach it.
        Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY)
        // Blank pieces are dropped: "a.mp3, ,b.mp3" gives a.mp3 and b.mp3.
        val music = System.getProperty("music", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        if (music.isNotEmpty()) putMusic(music)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("no launcher activity in the manifest"); return
        }
        // Stops here when the launcher activity's class is not present.
        if (!open(launch)) return
        report("launch")
        // Gives the splash time to run, 5000 ms by default.
        run(System.getProperty("wait", "5000").toLong())
        report("start")
        for (tap in System.getProperty("taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            if (tap == "launch") {
                // The app's icon: a task with screens left comes to the front as it is, else the launcher activity starts anew.
                if (stack.isEmpty() && !open(launch)) return
                run(System.getProperty("wait", "5000").toLong())
                report(tap)
                continue
            }
            // With the stack empty the app has closed, and any taps left are dropped.
            val top = stack.lastOrNull() ?: break
            // An unknown view is printed and skipped without running the clock or printing a
            // report.
            if (tap == "back") back(top.controller.get()) else if (!tap(top.controller.get(), tap)) {
                println("tap $tap: no such view on screen"); continue
            }
            // Lets the tap's effects run, 1500 ms by default.
            run(System.getProperty("idle", "1500").toLong())
            report(tap)
        }
    }

    /** -Dmusic: each file goes into the device's Music folder and so into its media store. */
    private fun putMusic(paths: List<String>) {
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        for (path in paths) {
            // Overwrites a file of the same name already in Music.
            val file = File(path).copyTo(File(folder, File(path).name), true)
            index(file)
            println("music: $file")
        }
    }

    companion object {
        /** The device's media store (the tests' one) lists a file written to storage, 2000 ms long as every player here reports. */
        fun index(file: File) {
            RuntimeEnvironment.getApplication().contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("title", file.nameWithoutExtension); put("title_key", file.nameWithoutExtension.lowercase())
                put("_display_name", file.name); put("_data", file.absolutePath); put("duration", 2000)
                put("artist", "<unknown>"); put("artist_key", "<unknown>"); put("artist_id", 1)
                put("album", "Music"); put("album_key", "music"); put("album_id", 1)
            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Boolean {
        // Takes the explicit class, else the activity the intent resolves to. A null name makes
        // Class.forName throw, and runCatching turns that into a null class.
        val name = intent.component?.className ?: app().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        val cls = runCatching { Class.forName(name) as Class<out Activity> }.getOrNull()
        if (cls == null) {
            println("activity $name (${intent.action ?: ""}) is not built yet"); return false
        }
        // Mirrors a device's order: the old screen pauses, the new one is created and resumed,
        // then the old one stops.
        stack.lastOrNull()?.controller?.pause()
        // Turned before the build so that the new activity is created in its own orientation.
        orient(cls)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.lastOrNull()?.controller?.stop()
        stack.add(Entry(controller, intent))
        return true
    }

    private fun app() = RuntimeEnvironment.getApplication()

    /** Turns the screen as the manifest asks for the activity (landscape or portrait); true when it turned. */
    private fun orient(cls: Class<out Activity>): Boolean {
        val info = app().packageManager.getActivityInfo(android.content.ComponentName(app(), cls), 0)
        val land = info.screenOrientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // A landscape activity on a portrait configuration gives true and switches to "+land".
        val turned = land != (app().resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)
        if (turned) RuntimeEnvironment.setQualifiers(if (land) "+land" else "+port")
        return turned
    }

    /** Runs the main looper's clock in small steps, following started and finished activities. */
    private fun run(ms: Long) {
        // Runs in 100 ms steps, so 150 ms runs as two steps, 200 ms in all.
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            left -= 100
            // Handles every activity started during this step before the clock moves on.
            while (true) {
                val next = shadowOf(app()).nextStartedActivity ?: break
                if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                    answerPermissions(next)
                } else if (next.action == MediaStore.CREATE_DELETE_REQUEST_CALL) {
                    confirmDelete(next)
                } else if (next.component?.packageName == app().packageName || next.component == null &&
                    app().packageManager.resolveActivity(next, 0)?.activityInfo?.packageName == app().packageName) {
                    open(next)
                } else {
                    // For a chooser, the shared stream is read from the wrapped intent.
                    val stream = (next.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: next).extras?.get(Intent.EXTRA_STREAM)
                    println("  -> outside the app: " + listOfNotNull(next.action, next.data, next.component, stream?.let { "sends $it" }).joinToString(" "))
                }
            }
            while (stack.isNotEmpty() && stack.last().controller.get().isFinishing) {
                val done = stack.removeAt(stack.size - 1)
                val finished = done.controller.get()
                // Takes the finished activity through to destroyed, as the system would.
                done.controller.pause().stop().destroy()
                // After finishAffinity, every screen below also finishes.
                if ((shadowOf(finished) as Affinity).closed) stack.forEach { it.controller.get().finish() }
                // Screens below that finished meanwhile close without coming back.
                while (stack.lastOrNull()?.controller?.get()?.isFinishing == true) stack.removeAt(stack.size - 1).controller.destroy()
                val below = stack.lastOrNull() ?: break
                // The screen below receives the result through onActivityResult for the intent it
                // started.
                shadowOf(below.controller.get()).receiveResult(done.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
                val turned = orient(below.controller.get().javaClass)
                // Restarting and then resuming brings the screen below back to the front.
                below.controller.restart().resume()
                // A turn rebuilds the screen (the manifest handles no changes); Robolectric's rebuilt one still has to be shown.
                if (turned) below.controller.configurationChange(app().resources.configuration).visible()
            }
            // Once the app has closed, the rest of the time is not run.
            if (stack.isEmpty()) return
        }
    }

    /** finishAffinity closes every screen of the task (Robolectric's closes only its own). */
    @Implements(Activity::class)
    class Affinity : ShadowActivity() {
        /**
         * Read by run to close the whole stack.
         */
        var closed = false

        @Implementation
        override fun finishAffinity() {
            closed = true
            super.finishAffinity()
        }
    }

    /** A device's recorder leaves its output file when it stops (empty here: there is no microphone), and the media store lists it. */
    @Implements(MediaRecorder::class)
    class Recorder : ShadowMediaRecorder() {
        @Implementation
        override fun stop() {
            super.stop()
            // Creates an empty file at the recorder's output path, then adds it to the media
            // store.
            File(outputPath).createNewFile()
            index(File(outputPath))
        }
    }

    /** The activity that a dialog's or popup's context belongs to. */
    private fun owner(context: Context?) =
        generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity }

    /** The shown dialog and popup of the screen on top: those of screens below are covered or gone. */
    private fun dialog(top: Activity) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) === top }
    /**
     * Only the latest popup is checked, and only while it shows over the top screen.
     */
    private fun popup(top: Activity) = shadowOf(app()).latestPopupWindow?.takeIf { it.isShowing && owner(it.contentView?.context) === top }

    /** The system back key goes to a shown popup or dialog first, as on a device. */
    private fun back(activity: Activity) {
        val popup = popup(activity)
        val dialog = dialog(activity)
        when {
            // A shown popup wins over a shown dialog, and either wins over the activity.
            popup != null -> popup.dismiss()
            dialog != null -> dialog.onBackPressed()
            else -> activity.onBackPressed()
        }
    }

    /**
     * The system's permission dialog: -Dpermissions=allow (default) grants what was asked, deny refuses it; a list
     * (deny,allow) answers the requests in turn, its last answer the later ones. The answer goes back as the
     * platform sends it, a result to the request, so the activity takes its next request.
     */
    private fun answerPermissions(request: Intent) {
        // Without a screen to answer to, the request is dropped.
        val activity = stack.lastOrNull()?.controller?.get() ?: return
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) ?: return
        val answers = System.getProperty("permissions", "allow").split(',')
        // With "deny,allow", the first request is denied and the second and every later one are
        // allowed, since the index stops at min(asked, 1).
        val allow = answers[minOf(asked++, answers.size - 1)].trim() == "allow"
        println("  permission dialog: ${names.joinToString()} -> ${if (allow) "allow" else "deny"}")
        // Granted only on allow, so later permission checks report the granted state.
        if (allow) shadowOf(app()).grantPermissions(*names)
        // Every permission asked for gets the same answer.
        val result = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, result))
    }

    /** The system's confirmation of a media store delete request: the user allows it, the files go, RESULT_OK goes back. */
    private fun confirmDelete(request: Intent) {
        val activity = stack.lastOrNull()?.controller?.get() ?: return
        val files = request.getParcelableExtra<ClipData>(MediaStore.EXTRA_CLIP_DATA)!!
        // One URI per ClipData item; each one is deleted through the resolver.
        val uris = (0 until files.itemCount).map { files.getItemAt(it).uri }
        println("  delete dialog: ${uris.joinToString()} -> allow")
        uris.forEach { app().contentResolver.delete(it, null, null) }
        // Answers the last IntentSender request by its request code, with RESULT_OK and no data.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
    }

    private fun tap(activity: Activity, spec: String): Boolean {
        val name = spec.substringBefore(':')
        // "play:2" means the second visible view named play; "play" alone means the first.
        val index = spec.substringAfter(':', "1").toInt()
        // Looks in the app's ids first, then in android's ids, such as a dialog's button1.
        val id = activity.resources.getIdentifier(name, "id", activity.packageName).takeIf { it != 0 }
            ?: activity.resources.getIdentifier(name, "id", "android")
        if (id == 0) return false
        // Searches the topmost window first: popup, then dialog, then the activity. The first root
        // that has the N-th match wins.
        val roots = listOfNotNull(popup(activity)?.contentView?.rootView, dialog(activity)?.window?.decorView, activity.window.decorView)
        val view = roots.firstNotNullOfOrNull { matches(it, id).getOrNull(index - 1) } ?: return false
        if (!view.isEnabled) {
            // A disabled view counts as handled, so the step is still reported.
            println("  $spec is disabled"); return true
        }
        if (view.hasOnClickListeners() || view.isClickable) {
            view.performClick()
        } else {
            // As on a device, a touch that the view does not take goes on to the views around it (e.g. a list row).
            var target = view
            var x = view.width / 2f
            var y = view.height / 2f
            // Walks up until some view takes the down event. For a view at left 10 and top 20 in a
            // parent scrolled 5 down, the point moves by 10 in x and by 20 - 5 = 15 in y.
            while (!target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))) {
                val parent = target.parent as? View ?: break
                x += target.left - parent.scrollX
                y += target.top - parent.scrollY
                target = parent
            }
            // The lift goes 50 ms after the down, to the view that took the down (or to the last
            // one tried).
            target.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        }
        return true
    }

    private fun matches(view: View, id: Int): List<View> {
        val found = ArrayList<View>()
        // Counts only shown views, depth-first with parents before children, which is the order
        // the N in a tap spec follows.
        if (view.id == id && view.isShown) found.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) found.addAll(matches(view.getChildAt(i), id))
        return found
    }

    /**
     * Collects visible, non-blank TextView texts in tree order.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun report(what: String) {
        // Incremented first, so the first report is [1] and writes 01.png.
        step++
        val top = stack.lastOrNull()?.controller?.get()
        println("[$step] $what -> ${top?.javaClass?.name ?: "(no activity: the app has closed)"}")
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        val dialog = top?.let { dialog(it) }
        if (dialog != null) println("  dialog: ${texts(dialog.window?.decorView).joinToString(" | ")}")
        val popup = top?.let { popup(it) }
        if (popup != null) println("  popup: ${texts(popup.contentView).joinToString(" | ")}")
        for (p in players) {
            val shadow = shadowOf(p)
            // Only players in the STARTED state are listed.
            if (shadow.state == ShadowMediaPlayer.State.STARTED) println("  playing: ${source.get(shadow.dataSource)}")
        }
        if (top != null) sounds(top)
        if (top != null) screenshot(top, dialog?.window?.decorView ?: popup?.contentView?.rootView)
    }

    /** Sounds that the screen's SoundPools played since the last step, by raw resource name. */
    private fun sounds(activity: Activity) {
        // Walks the activity's classes up to Activity, looking for SoundPool fields.
        var c: Class<*>? = activity.javaClass
        while (c != null && c != Activity::class.java) {
            for (f in c.declaredFields) {
                if (!SoundPool::class.java.isAssignableFrom(f.type)) continue
                f.isAccessible = true
                val pool = runCatching { f.get(activity) as SoundPool? }.getOrNull() ?: continue
                // Maps each raw resource id back to its field name.
                val raw = runCatching { Class.forName("${activity.packageName}.R\$raw").fields.toList() }.getOrDefault(emptyList())
                raw.filter { shadowOf(pool).wasResourcePlayed(it.getInt(null)) }.forEach { println("  sound: ${it.name}") }
                // Cleared so that the next report lists only sounds played after this one.
                shadowOf(pool).clearPlayed()
            }
            c = c.superclass
        }
    }

    private fun screenshot(activity: Activity, over: View?) {
        val decor = activity.window.decorView
        // A decor view that has not been laid out gives no screenshot.
        if (decor.width == 0 || decor.height == 0) return
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        decor.draw(canvas)
        // Dialogs and popups are separate windows, so they are drawn onto the capture over the
        // decor.
        if (over != null && over !== decor && over.width > 0) {
            canvas.save()
            val lp = over.layoutParams as? android.view.WindowManager.LayoutParams
            if (lp != null && lp.gravity and android.view.Gravity.TOP == android.view.Gravity.TOP) {
                // Top-gravity windows are placed at their x and y, kept inside the screen: a 400
                // px popup at x 900 on a 1080 px screen is drawn at 680.
                canvas.translate(minOf(lp.x, decor.width - over.width).toFloat(), minOf(lp.y, decor.height - over.height).toFloat())
            } else {
                // Other windows are drawn centred.
                canvas.translate((decor.width - over.width) / 2f, (decor.height - over.height) / 2f)
            }
            over.draw(canvas)
            canvas.restore()
        }
        // Step 3 writes 03.png; step 100 writes 100.png.
        val out = File("target/screens/%02d.png".format(step))
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screen: $out")
    }
}
