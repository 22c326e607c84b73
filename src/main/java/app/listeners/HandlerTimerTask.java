/*
 * Posts its runnable to the given Handler on each timer tick, so the work runs on the handler's
 * thread, not the Timer's.
 */
package app.listeners;

import android.os.Handler;

import java.util.TimerTask;

public class HandlerTimerTask extends TimerTask
{
    public final Handler handler;
    public final Runnable task;

    @Override
    public void run()
    {
        this.handler.post(this.task);
    }

    public HandlerTimerTask(final HomeFavoritesListener owner, final Handler handler, final Runnable task)
    {
        super();
        this.handler = handler;
        this.task = task;
    }
}
