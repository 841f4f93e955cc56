/*
 * Builds the application info record sent with session data and holds an encoder configured for
 * these record types. The encoder is built once, when the object is first accessed;
 * createApplicationInfo reads package and device details from the app's context.
 */
package unnamed

import android.os.Build

object AndroidAppInfo {

    val encoder: ObjectEncoder

    init {
        val builder = ObjectEncoderBuilder().apply {
            registerEncoder(SessionEvent::class.java, SessionEventEncoder.INSTANCE)
            registerEncoder(SessionInfo::class.java, SessionInfoEncoder.INSTANCE)
            registerEncoder(DataCollectionStatus::class.java, DataCollectionStatusEncoder.INSTANCE)
            registerEncoder(ApplicationInfo::class.java, ApplicationInfoEncoder.INSTANCE)
            registerEncoder(AndroidApplicationInfo::class.java, AndroidApplicationInfoEncoder.INSTANCE)
            // Null fields are left out of the encoded output rather than written as nulls.
            ignoreNullValues = true
        }
        encoder = ObjectEncoder(builder)
    }
    
    fun createApplicationInfo(app: AppInstance): ApplicationInfo {

        app.ensureValid()

        val context = app.applicationContext

        val packageName = context.packageName

        val packageManager = context.packageManager

        val packageInfo = packageManager.getPackageInfo(packageName, 0)

        // longVersionCode exists only from API 28; older releases fall back to the deprecated int
        // versionCode.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode.toString()
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toString()
        }

        @Suppress("GrazieInspection")
        app.ensureValid()
        return  ApplicationInfo(
            applicationId = app.options.applicationId,
            model = Build.MODEL,
            sdkVersion = Build.VERSION.RELEASE,
            androidAppInfo = AndroidApplicationInfo(
                packageName = packageName,
                versionName = packageInfo.versionName,
                appBuildVersion = versionCode,
                deviceManufacturer = Build.MANUFACTURER,
            ),
        )
    }
}
