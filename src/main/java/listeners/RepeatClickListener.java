package listeners;

import android.os.Handler;
import android.view.View;

/** Holds the state of a repeating click: the kind-16 runnable clicks view every interval ms. */
public final class RepeatClickListener {
    public final Handler handler;
    public final long interval;
    public final View.OnClickListener clickListener;
    public View view;

    public RepeatClickListener(Handler handler, long interval, View.OnClickListener clickListener) {
        this.handler = handler;
        this.interval = interval;
        this.clickListener = clickListener;
    }
}
