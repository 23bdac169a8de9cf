package ru.cydatia.sdk

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.yandex.div2.ka0
import ru.cydatia.sdk.exc.CybertonicaInitializationException
import ru.cydatia.sdk.exc.InvalidConfigurationException

/**
 * Main class for interacting with the SDK.
 */
open class Cybertonica {

    /**
     * Types of data collection that can be disabled with [disableDataGathering].
     */
    enum class Type {
        BATTERY,
        OS,
        TOUCH_EVENT,
        NETWORK,
        MOTION,
        CYBERTONICA_INFO,
        DEVICE,
        DISPLAY_INFO,
        BLUETOOTH,
        CYBERTONICA_INNER,
        CPU,
        DEVICE_SETTINGS,
        INSTALLED_APPS,
        SIGNALS
    }

    companion object {
        internal val instance = Cybertonica()

        @JvmStatic
        fun getInstance(): Cybertonica = instance
    }

    /** Shared SDK state, not to be confused with this class's singleton */
    @JvmField
    val state: SdkCore = SdkCore.instance

    /**
     * Disables gathering of the given data type.
     * @throws CybertonicaInitializationException - if [Type.INSTALLED_APPS] is not supported by this build.
     */
    fun disableDataGathering(type: Type): Cybertonica {
        // The support check uses reflection. If the class is absent from this build, an exception
        // is thrown and the type is not added to the disabled set.
        if (type == Type.INSTALLED_APPS) {
            try {
                Class.forName("ru.cydatia.sdk.InstalledAppsInfo")
            } catch (e: ClassNotFoundException) {
                throw CybertonicaInitializationException("This version of Cybertonica SDK doesn't support INSTALLED_APPS feature, please use another build.")
            }
        }
        // disabledTypes is added to directly. A type is never removed here, and adding a duplicate
        // has no visible effect in this method.
        SessionConfig.disabledTypes.add(type)
        return this
    }

    /** Forces sending your fingerprint. Has no effect unless the SDK is started and ready. */
    fun forceSendFingerprint(): Boolean {
        // Both flags must be true. A started SDK that has not yet become ready returns false and
        // nothing is queued.
        if ((isStarted() && state.ready)) {
            getInstance().state.forceSend(2)
            return true
        }
        return false
    }

    /** Forces sending your tracks. Has no effect unless the SDK is started and ready. */
    fun forceSendTracking()
            : Boolean {
        if ((isStarted() && state.ready)) {
            getInstance().state.forceSend(1)
            return true
        }
        return false
    }

    /** Get applicationId field value */
    @Deprecated(message = "Getting ID is not a good practice, use sessionId")
    fun getApplicationId(): String {
        return SessionConfig.applicationId ?: throw RuntimeException("applicationId is not ready yet")
    }

    /**
     * Requests a captcha.
     */
    fun getCaptcha(callback: CaptchaCallback) {
        // The callback parameter is not passed to the request; only this instance and the mode
        // flag 0 are queued. getCaptchaV2 uses flag 1.
        getInstance().state.enqueue(CaptchaRequest(this, 0))
    }

    /**
     * Requests a captcha v2.
     */
    fun getCaptchaV2(callback: CaptchaCallback) {
        getInstance().state.enqueue(CaptchaRequest(this, 1))
    }

    /** Gets the device id. */
    @Deprecated(message = "Getting ID is not a good practice, use sessionId")
    fun getDeviceId(): String =
        DeviceUtils.getDeviceId(getInstance().state.context)

    /** Gets latest encrypted alerts without decryption */
    fun getLatestEncryptedAlerts(): String? = getInstance().state.latestEncryptedAlerts

    /** Gets SDK configuration value */
    fun getProperty(key: ConfigurationKey): String? {
        return SessionConfig.get(key)
    }

    /** Gets current SDK version. */
    fun getSdkVersion(): String
            = "4.11.5-ts"

    /**
     * Gets current sessionId.
     */
    fun getSessionId(): String = SessionConfig.sessionId

    /** Gets user's team, provided earlier with [start] */
    fun getTeam(): String {
        return SessionConfig.team ?: throw RuntimeException("Cybertonica SDK not started!")
    }

    /** Gets current userId information, set with [setUserId] */
    fun getUserId(): String? {
        return SessionConfig.userId
    }

    /** Tells if SDK is in paused state. @see [pause], [resume] */
    fun isPaused() = state.paused

    /** Tells if SDK is running. */
    fun isStarted(): Boolean {
        return state.started
    }

    /** Pauses the whole SDK, flagging the state. No background processes are stopped. */
    fun pause() {
        // Only the flag changes. Handlers, the worker thread and the shared task keep running, and
        // isPaused reports the flag.
        state.paused = true
    }

    /** Resuming the whole SDK, flagging the state. No background processes are restarted. */
    fun resume() {
        state.paused = false
    }

    /** Sets your current activity context. */
    fun setActivityContext(activity: Activity) {
        ActivityTracker.callbacks.onActivityStarted(activity)
    }

    /**
     * Sets your current application context, required before [start].
     */
    fun setApplicationContext(application: Application) {
        val instance = getInstance()
        // Only the first context is kept. Later calls return before registering the lifecycle
        // callbacks again, so ActivityTracker.callbacks is registered once.
        if (instance.state.context != null) {
            return
        }
        val applicationContext = application.applicationContext
        if (instance.state.context == null) {
            instance.state.context = applicationContext
        }
        application.registerActivityLifecycleCallbacks(ActivityTracker.callbacks)
    }

    /**
     * Method that allows linking events in your application with events in the server database.
     */
    fun setEventId(channel: String?, extid: String?): Cybertonica {
        if (channel == null) {
            throw InvalidConfigurationException("channel", null)
        }
        if (extid == null) {
            throw InvalidConfigurationException("extid", null)
        }
        // channel and extid are both checked above, so the stored eventId always holds two
        // non-null values. A failed check leaves any earlier eventId in place.
        val eventId = androidx.media3.exoplayer.dash.manifest.u(4)
        eventId.b = channel
        eventId.c = extid
        SessionConfig.eventId = eventId
        return this
    }

    /**
     * Sets a custom field, in case the actual field doesn't exist, it's added, updates otherwise. Key must not be null.
     * @throws CybertonicaInitializationException - if key is null.
     */
    fun setExtraField(key: String?, value: String?) {
        if (key == null) {
            throw CybertonicaInitializationException("key is null!")
        }
        // A null value is stored as given, so a key can be present while mapping to null.
        ExtraFields.instance.fields[key] = value
    }

    /**
     * Sets desired configuration value (see all available options with [ConfigurationKey]).
     */
    @Throws(InvalidConfigurationException::class)
    fun setProperty(key: ConfigurationKey, value: String?): Cybertonica {
        // Throws before storing, so a null value never replaces an existing setting.
        if (value == null) {
            throw InvalidConfigurationException(key.toString(), null)
        }
        SessionConfig.setConfig(key, value)
        return this
    }

    /**
     * Sets desired proxy url as the server base url.
     * @throws InvalidConfigurationException - if supplied with null.
     */
    open fun setProxyUrl(proxyUrl: String?): Cybertonica {
        if (proxyUrl == null) {
            throw InvalidConfigurationException("proxyUrl", null)
        }
        SessionConfig.setConfig(ConfigurationKey.SERVER_BASE_URL, proxyUrl)
        return this
    }

    /**
     * Sets current userId, optional field.
     */
    fun setUserId(userId: String?): Cybertonica {
        SessionConfig.userId = userId
        return this
    }

    /**
     * Starts your SDK with a supplied team. Returns the current sessionId.
     *
     * @throws InvalidConfigurationException - if team is null.
     * @throws CybertonicaInitializationException - if the application context was not set.
     */
    @Throws(CybertonicaInitializationException::class)
    open fun start(team: String?): String {
        if (team == null) {
            throw InvalidConfigurationException("team", null)
        }

        // Returns early before the context check, so a second call with a different team keeps the
        // first team and sessionId; only the null check on team still runs.
        if (isStarted()) return getSessionId()

        PerfTracer.instance.begin("start")

        val state: SdkCore = getInstance().state
        // Checked after the early return, so the missing-context exception is only thrown on the
        // first start; setApplicationContext must come first.
        if (state.context == null) {
            throw CybertonicaInitializationException()
        }
        SessionConfig.team = team
        // The default listener is installed only when none is set, so calling subscribe before
        // start keeps the caller's listener.
        if (state.listener == null) state.listener = ka0(20)
        // Each first start creates a new worker thread. Its uncaught exceptions go to CrashHandler
        // instead of the default handler.
        val iHandlerThread = HandlerThread("CybertonicaHandlerThread")
        iHandlerThread.uncaughtExceptionHandler = CrashHandler()
        iHandlerThread.start()
        state.workerHandler = Handler(iHandlerThread.looper)
        state.mainHandler = Handler(state.context!!.mainLooper)
        val fingerprintTrackingTask = InitTask(state, 0)
        // The init task is posted before started is set to true. The worker thread may begin
        // running it while the flag is still false.
        state.workerHandler.post(fingerprintTrackingTask)
        // Set only after both handlers exist, so callers that check isStarted() before using the
        // handlers find them assigned.
        state.started = true

        val msg = "Cybertonica started with sessionId=${getSessionId()}"
        // Logged only when DEBUG_LOG is exactly "enabled"; any other value or an unset key stays
        // silent.
        if (SessionConfig.configs[ConfigurationKey.DEBUG_LOG]?.value == "enabled") {
            Log.i("Cybertonica", msg)
        }
        // Submits the shared background task only once
        val context = state.context
        // The lock is on the TaskRunner class, not this instance, so the task is submitted once
        // per process. started stays true afterwards, and later starts skip the submit.
        synchronized(TaskRunner::class.java) {
            if (!TaskRunner.started) {
                TaskRunner.started = true
                TaskRunner.future = TaskRunner.executor.submit(androidx.appcompat.app.o(context, 3))
            }
        }
        BackgroundExecutor.executor.execute(com.google.android.datatransport.runtime.scheduling.jobscheduling.a(9))

        PerfTracer.instance.end("start")

        return getSessionId()
    }

    @Throws(CybertonicaInitializationException::class)
    fun start(team: String?, proxyUrl: String?): String {
        if (team == null) {
            throw InvalidConfigurationException("team", null)
        }
        if (proxyUrl == null) {
            throw InvalidConfigurationException("proxyUrl", null)
        }
        SessionConfig.setConfig(ConfigurationKey.SERVER_BASE_URL, proxyUrl)
        return start(team)
    }

    /**
     * All-in-one method: start with team and set proxy and userId.
     */
    @Throws(CybertonicaInitializationException::class)
    fun start(team: String?, proxyUrl: String?, userId: String?): String {
        if (team == null) {
            throw InvalidConfigurationException("team", null)
        }
        if (proxyUrl == null) {
            throw InvalidConfigurationException("proxyUrl", null)
        }
        // The userId is set before starting, so a later failure in start still leaves the new
        // userId stored. A null userId clears it.
        setUserId(userId)
        return start(team, proxyUrl)
    }

    /**
     * Sets the provided event identifier as the identification listener.
     */
    open fun subscribe(eventIdentifier: EventIdentifier): Cybertonica {
        getInstance().state.listener = eventIdentifier
        return this
    }

    /**
     * Verifies entered captcha and token.
     * @param token token obtained from [getCaptcha]
     */
    fun verifyCaptcha(answer: String, token: String, callback: CaptchaVerifyCallback) {
        val captchaCallback = androidx.emoji2.text.l(this, answer, token, 9)
        getInstance().state.enqueue(captchaCallback)
    }

    /**
     * Verifies entered captcha v2 and token.
     * @param token token obtained from [getCaptchaV2]
     * @param userInput - a list of pairs containing user touch x and y coordinates
     */
    fun verifyCaptchaV2(
        token: String, userInput: Collection<android.util.Pair<Int, Int>>, callback: CaptchaVerifyCallback?
    ) {
        val captchaCallback = androidx.emoji2.text.l(this, token, userInput, 10)
        getInstance().state.enqueue(captchaCallback)
    }

    /**
     * Converts Kotlin pairs to android.util.Pair in order, for example (3, 7) becomes
     * Pair.create(3, 7). An empty list is passed on as an empty collection.
     */
    fun verifyCaptchaV2(token: String, userInput: List<Pair<Int, Int>>, callback: CaptchaVerifyCallback?) {
        val pairs = ArrayList<android.util.Pair<Int, Int>>()
        for (value in userInput) {
            pairs.add(android.util.Pair.create(value.first, value.second))
        }
        verifyCaptchaV2(token, pairs, callback)
    }
}
