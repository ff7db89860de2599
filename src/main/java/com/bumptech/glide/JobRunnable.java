/*
 * Runs one of many unrelated deferred jobs, chosen by an integer kind, so that a single Runnable
 * type can be posted to handlers or executors for each of them. The constructor stores the kind
 * and a target object. run switches on the kind and casts the target to the type that kind
 * expects, so the pair must match or run throws ClassCastException. The jobs include request
 * lifecycle registration, Play services notification and connection handling, menu rebuilding,
 * saving an editor image as a PNG, a flood-fill eraser, repeated clicks, and RPC and billing
 * timeouts. Some kinds chain: kind 15 posts a kind 14 job that wraps itself, and kind 16 reposts
 * itself.
 */
package com.bumptech.glide;

import app.auth.TemplateManager;
import app.util.PosterUtils;


import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.api.internal.L_2;
import com.google.android.gms.common.api.internal.W_2;
import com.google.android.gms.common.api.internal.j0_2;
import com.google.android.gms.common.api.internal.z_2;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;
import com.dordevan.tamilpostermaker.NewSticker.imageCropper.ManualTalneDorActivity;

import actionbar.ToolbarBarDelegate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Vector;

import app.editor.MediaScanListener;
import app.dispatch.MultiDispatcher;
import billing.BillingClientCore;
import billing.BillingResults;
import billing.PendingCall;
import network.RetrofitFactory;
import data.BillingConnection;
import drawables.StateDrawable;
import listeners.RepeatClickListener;
import androidx.appcompat.view.menu.MenuBuilder;
import playservices.ConnectionStatus;
import playservices.PlayServicesState;
import dialogs.Dialogs;

import widget.StatefulListView;

public final class JobRunnable implements Runnable
{
    /**
     * Selects the job in run; any value without its own case, negative ones included, falls to the
     * billing timeout in the default branch.
     */
    public final int a;
    /**
     * Target of the job; its runtime type must be the one the chosen kind casts it to.
     */
    public final Object b;

    /**
     * The argument order (target, kind) is the reverse of the field order.
     */
    public JobRunnable(Object target, int kind)
    {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run()
    {
        // Each arrow case runs only its own block, with no fall-through, so exactly one job runs
        // per call.
        switch (this.a) {
            case 0 ->
            {
                final RequestManager requestManager = (RequestManager) b;
                // Registers the manager as a listener on its own lifecycle.
                requestManager.lifecycle.addListener(requestManager);
            }
            case 1 ->
            {
                final var baseGmsApi = (L_2) b;
                final Context context = baseGmsApi.c;
                // getAndSet(true) lets only the first run that finds the flag false cancel the
                // notification; later runs skip it for as long as the shared flag stays true.
                if (!PlayServicesState.notificationCanceled.getAndSet(true))
                {
                    try
                    {
                        final NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                        if (notificationManager != null)
                        {
                            notificationManager.cancel(10436);
                        }
                    }
                    catch (SecurityException e)
                    {
                        // A SecurityException from the system service is logged and swallowed, so
                        // the job ends normally.
                        Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", e);
                    }
                }
            }
            case 2 -> ((W_2) b).e();
            case 3 ->
            {
                final var connection = ((W_2) ((MultiDispatcher) b).target).b;
                // The disconnect reason is the connection's class name followed by the signed-out
                // text, for example "Foo disconnecting because it was signed out.".
                connection.disconnect(connection.getClass().getName().concat(" disconnecting because it was signed out."));
            }
            case 4 -> ((j0_2) b).o.handleResult(new ConnectionStatus(4));
            case 5 ->
            {
                final var apiClient = (z_2) b;
                // m runs while holding the client's lock u, and the finally block releases the
                // lock even if m throws.
                apiClient.u.lock();
                try
                {
                    z_2.m(apiClient);
                }
                finally
                {
                    apiClient.u.unlock();
                }
            }
            case 6 ->
            {
                final var view = (View) b;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
            }
            case 7 ->
            {
                final var layoutInfl = (ToolbarBarDelegate) b;
                final android.view.Window.Callback callback = layoutInfl.windowCallback;
                final Menu menu = layoutInfl.getMenu();
                // Item-change dispatch can only be paused when the menu is a MenuBuilder; other
                // Menu types are rebuilt without pausing.
                final MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuBuilder != null)
                {
                    // Pausing dispatch means observers get one change when dispatch resumes, not
                    // one for each clear and add.
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try
                {
                    menu.clear();
                    // If the callback declines to create or prepare panel 0, the menu is cleared
                    // again, so no half-built menu is shown.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu))
                    {
                        menu.clear();
                    }
                }
                finally
                {
                    if (menuBuilder != null)
                    {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            }
            case 8 ->
            {
                final StateDrawable stateDrawable = (StateDrawable) b;
                stateDrawable.setRunning(true);
                // invalidateSelf asks the drawable's callback to redraw it, so the running state
                // becomes visible.
                stateDrawable.invalidateSelf();
            }
            case 9 -> { }
            case 10 ->
            {
                // Captures the editor view, scales it to the output size, adds a watermark when
                // required, and writes it as a PNG under the posters folder.
                final var editor = (EditorActivity) b;
                final View editorView = editor.editorView;
                editorView.setDrawingCacheEnabled(true);
                editorView.setDrawingCacheQuality(1048576);
                Bitmap captured = null;
                try
                {
                    // The capture has the view's current size in ARGB_8888, and a failure while
                    // drawing leaves a bitmap that is created but only partly drawn.
                    captured = Bitmap.createBitmap(editorView.getWidth(), editorView.getHeight(), Bitmap.Config.ARGB_8888);
                    try
                    {
                        editorView.draw(new Canvas(captured));
                    }
                    catch (Exception ignored)
                    {
                    }
                }
                catch (Exception ignored)
                {
                    // the capture stays null when the bitmap can't be created
                }
                finally
                {
                    // Runs on every path, so the drawing cache enabled above is always released.
                    editorView.destroyDrawingCache();
                }
                editor.capturedBitmap = captured;
                final String[] ratioParts = editor.aspectRatio.split(":");
                Integer.parseInt(ratioParts[0]);
                Integer.parseInt(ratioParts[1]);
                // The capture is resized to exactly outputWidth by outputHeight, and the result
                // replaces the raw capture on the editor.
                final Bitmap scaled = Bitmap.createScaledBitmap(editor.capturedBitmap, editor.outputWidth, editor.outputHeight, true);
                editor.capturedBitmap = scaled;
                Dialogs.host.findViewById(2131362815).setVisibility(0);
                ((TextView) Dialogs.host.findViewById(2131362431)).setText("Saving your image..");
                // The watermark is stamped onto the scaled bitmap in place, only when the overlay
                // is on and the purchase check returns false.
                if (editor.overlayEnabled && !editor.billingHelper.isPurchased())
                {
                    final boolean templatesEnabled = TemplateManager.showWatermark;
                    PosterUtils.stampWatermark(scaled, editor);
                }
                final File directory = new File(editor.context.getExternalFilesDir(null).getPath() + "/");
                // The save stops with a toast only when the directory is missing and mkdirs also
                // fails; an existing directory goes straight to the write.
                if (!directory.exists() && !directory.mkdirs())
                {
                    Log.d("", "Can't create directory to save image.");
                    Toast.makeText(editor.getApplicationContext(), editor.getResources().getString(2132017332), 1).show();
                }
                else
                {
                    // The millisecond timestamp makes each name differ between saves, such as a
                    // stem of Tamil_thumb_1700000000000.
                    final String fileName = RetrofitFactory.withSuffix("Tamil_thumb_" + System.currentTimeMillis(), ".png");
                    final StringBuilder pathBuilder = new StringBuilder();
                    final boolean templatesEnabled = TemplateManager.showWatermark;
                    editor.savedPath = RetrofitFactory.buildString(pathBuilder.append(PosterUtils.postersFolder()), File.separator, fileName);
                    // An existing file at the computed path is left untouched, and in that case
                    // onImageSaved is not called.
                    if (!new File(editor.savedPath).exists())
                    {
                        try (final FileOutputStream stream = new FileOutputStream(editor.savedPath))
                        {
                            // The background matches the output size and the scaled bitmap's
                            // config, so drawing at 0,0 covers it fully where the design is
                            // opaque.
                            final Bitmap background = Bitmap.createBitmap(editor.outputWidth, editor.outputHeight, scaled.getConfig());
                            final Canvas canvas = new Canvas(background);
                            canvas.drawColor(-1);
                            canvas.drawBitmap(scaled, 0.0F, 0.0F, null);
                            // The design flattened onto white is what is written.
                            background.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            // scaled is recycled once it has been written, so it must not be
                            // drawn after this point.
                            scaled.recycle();
                            stream.flush();
                            stream.close();
                            // Notifies the media scanner of the new path, and MediaScanListener
                            // receives the scan callback.
                            MediaScannerConnection.scanFile(editor, new String[]{editor.savedPath}, null, new MediaScanListener(editor));
                        }
                        catch (Exception error)
                        {
                            try
                            {
                                error.printStackTrace();
                            }
                            catch (Exception printError)
                            {
                                Toast.makeText(editor.context, "" + printError.getMessage(), 0).show();
                            }
                            // On any failure to write, the loading UI is hidden, an error message
                            // is shown and the job returns before onImageSaved.
                            Dialogs.hideLoading();
                            Dialogs.showMessage(editor, editor.getString(2132017410));
                            return;
                        }
                        editor.savedPath = editor.savedPath;
                        // Reached only after a successful write and scan request.
                        editor.onImageSaved();
                    }
                }
            }
            case 11 ->
            {
                final var task = (TaskCompletionSource<?>) b;
                final IOException error = new IOException("TIMEOUT");
                // trySetException succeeds only if the task is not yet complete, so "No response"
                // is logged only when the timeout actually settles it.
                if (task.trySetException(error))
                {
                    Log.w("Rpc", "No response");
                }
            }
            case 12 ->
            {
                final var view = (StatefulListView) b;
                // Clears the pending action before refreshing the drawable state, so the refresh
                // sees no pending action.
                view.pendingAction = null;
                view.drawableStateChanged();
            }
            case 13 -> ((Toolbar) b).showOverflowMenu();
            case 14 ->
            {
                // The target here is the kind 15 job that posted this one, so the activity is read
                // from that job's own target.
                final var remover = (ManualTalneDorActivity) ((JobRunnable) b).b;
                remover.loadingView.setVisibility(4);
                if (remover.mode == 4)
                {
                    remover.modeControls.setVisibility(0);
                }
                remover.actionButton.setEnabled(true);
                // Clears the window flag set while the fill ran, and re-enables the action button,
                // so input is accepted again.
                remover.getWindow().clearFlags(16);
            }
            case 15 ->
            {
                final var remover = (ManualTalneDorActivity) b;
                // drop the previous fill (mode 6) before applying a new one
                if (remover.replacePreviousFill)
                {
                    final ArrayList pointHistory = remover.pointHistory;
                    final ArrayList pathHistory = remover.pathHistory;
                    // Assumes the four parallel histories are non-empty and share the same index;
                    // with empty lists, get(-1) throws.
                    final int last = pathHistory.size() - 1;
                    final Vector modeHistory = remover.modeHistory;
                    if (((Integer) modeHistory.get(last)).intValue() == 6)
                    {
                        final Vector points = (Vector) pointHistory.get(last);
                        for (int i = 0; i < points.size(); i++)
                        {
                            final Point point = (Point) points.get(i);
                            final Bitmap editBitmap = remover.editBitmap;
                            final int x = point.x;
                            final int y = point.y;
                            // Each pixel recorded by the previous fill is copied back from the
                            // original bitmap, which undoes it before the last entry is removed
                            // from all four histories.
                            editBitmap.setPixel(x, y, remover.originalBitmap.getPixel(x, y));
                        }
                        pointHistory.remove(last);
                        pathHistory.remove(last);
                        modeHistory.remove(last);
                        remover.brushHistory.remove(last);
                    }
                }
                final Bitmap bitmap = remover.editBitmap;
                final Point start = new Point(remover.touchX, remover.touchY);
                // A fully transparent pixel at the touch point means there is nothing to erase, so
                // fillApplied is set to false and the fill is skipped.
                final int targetColor = remover.editBitmap.getPixel(remover.touchX, remover.touchY);
                if (targetColor == 0)
                {
                    remover.fillApplied = false;
                }
                else
                {
                    // scanline flood fill that clears every pixel similar to the touched one
                    final LinkedList<Point> queue = new LinkedList<>();
                    queue.add(start);
                    while (queue.size() > 0)
                    {
                        final Point current = queue.poll();
                        // Rechecks each dequeued point, because another span may have cleared it
                        // after it was queued.
                        if (remover.isSimilarColor(bitmap.getPixel(current.x, current.y), targetColor))
                        {
                            final Point right = new Point(current.x + 1, current.y);
                            // Scans left from the dequeued point, while right starts one pixel to
                            // its right. For example, with similar pixels at x 2 to 8 on a row and
                            // a touch at x 5, the left loop clears 5, 4, 3 and 2, and the right
                            // loop clears 6, 7 and 8.
                            while (current.x >= 0 && remover.isSimilarColor(bitmap.getPixel(current.x, current.y), targetColor))
                            {
                                bitmap.setPixel(current.x, current.y, 0);
                                remover.erasedPoints.add(new Point(current.x, current.y));
                                // Each cleared pixel queues its neighbour above and below when
                                // that neighbour is similar, which carries the fill to adjacent
                                // rows.
                                if (current.y > 0 && remover.isSimilarColor(bitmap.getPixel(current.x, current.y - 1), targetColor))
                                {
                                    queue.add(new Point(current.x, current.y - 1));
                                }
                                if (current.y < bitmap.getHeight() - 1
                                        && remover.isSimilarColor(bitmap.getPixel(current.x, current.y + 1), targetColor))
                                {
                                    queue.add(new Point(current.x, current.y + 1));
                                }
                                // Mutates the dequeued Point in place, and the loop stops at x 0
                                // or at the first pixel that is not similar.
                                current.x--;
                            }
                            while (right.x < bitmap.getWidth()
                                    && remover.isSimilarColor(bitmap.getPixel(right.x, right.y), targetColor))
                            {
                                bitmap.setPixel(right.x, right.y, 0);
                                remover.erasedPoints.add(new Point(right.x, right.y));
                                if (right.y > 0 && remover.isSimilarColor(bitmap.getPixel(right.x, right.y - 1), targetColor))
                                {
                                    queue.add(new Point(right.x, right.y - 1));
                                }
                                if (right.y < bitmap.getHeight() - 1
                                        && remover.isSimilarColor(bitmap.getPixel(right.x, right.y + 1), targetColor))
                                {
                                    queue.add(new Point(right.x, right.y + 1));
                                }
                                right.x++;
                            }
                        }
                    }
                }
                // History, canvas and the undo and redo buttons are updated only when fillApplied
                // is true, and a new change disables redo.
                if (remover.fillApplied)
                {
                    remover.recordChange();
                    remover.updateCanvas();
                    remover.undoButton.setEnabled(true);
                    remover.redoButton.setEnabled(false);
                }
                // The UI is restored after 100 ms through a kind 14 job that wraps this runnable.
                new Handler().postDelayed(new JobRunnable(this, 14), 100L);
            }
            case 16 ->
            {
                final var repeater = (RepeatClickListener) b;
                // Reposting before onClick means the next repeat is already scheduled even if the
                // click handler throws.
                repeater.handler.postDelayed(this, repeater.interval);
                repeater.clickListener.onClick(repeater.view);
            }
            case 17 ->
            {
                final var listener = (BillingConnection) b;
                try
                {
                    ((BillingClientCore) listener.client).stateListener.onServiceDisconnected();
                }
                catch (Throwable error)
                {
                    // Any Throwable from the listener is logged, so it does not escape run.
                    zzc.zzo("BillingClient", "Exception calling onBillingServiceDisconnected.", error);
                }
            }
            default ->
            {
                final var pendingCall = (PendingCall) b;
                final BillingClientCore client = pendingCall.client;
                // The client's state is reset before the failure is reported and the timeout
                // result is delivered, so receivers of the result see the reset state.
                client.setState(0);
                client.reportFailure(pendingCall.requestType, zzie.EXECUTE_ASYNC_TIMEOUT, BillingResults.timeoutResult);
                pendingCall.deliverResult(BillingResults.timeoutResult);
            }
        }
    }
}
