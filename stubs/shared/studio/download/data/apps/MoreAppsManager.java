package shared.studio.download.data.apps;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the downloader's cross-promotion feed ("more apps", an ad service, not rebuilt):
 * it promotes no apps and does nothing when the list closes.
 */
public final class MoreAppsManager {
    public static final Companion Companion = new Companion();

    private MoreAppsManager() {
    }

    /** A promoted app: its shown name and its store package. */
    public static final class AppItem {
        public String name;
        public String packageName;
    }

    public static final class Companion {
        private Companion() {
        }

        public List<AppItem> getAppList() {
            return new ArrayList<>();
        }

        public void onActivityFinish(Activity activity) {
        }
    }
}
