package appkit.video.common.event

import android.os.Bundle

/** An EventBus message of the downloader's lists: a code (10008 selection count, 10017 safe choice) and its data; a MyEvent, so the screens' MyEvent subscribers get it. */
class MessageEvent(val code: Int, bundle: Bundle?) : com.obsavel.maincomponent.event.MyEvent(code, bundle)
