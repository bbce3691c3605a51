/*
 * Collects one ConnectionResult per distinct API key taken from the given e_2 instances and
 * completes a single task once all keys have reported. The constructor seeds resultMap with a null
 * entry per key, so repeated keys collapse into one entry. Each recordResult call stores the
 * result and its package name and decrements remaining. When remaining reaches zero, the task
 * fails with an AvailabilityException built from resultMap if any recorded result was
 * unsuccessful; otherwise it succeeds with the messages map.
 */
package api.core;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.common.api.e_2;

import java.util.Iterator;
import java.util.Set;

import tasks.Task;
import tasks.TaskSource;

public final class ApiAvailabilityTracker {
    public final ArrayMap messages = new ArrayMap<>();
    public final TaskSource taskSource = new TaskSource();
    public int remaining;
    public boolean hasFailure = false;
    public final ArrayMap resultMap = new ArrayMap<>();

    public ApiAvailabilityTracker(Iterable<? extends e_2> apis) {
        Iterator iterator = apis.iterator();
        while(iterator.hasNext()) {
            e_2 api = (e_2)iterator.next();
            this.resultMap.put(api.getApiKey(), null);
        }

        // Counts map entries rather than inputs, so keys A, A and B give remaining = 2.
        this.remaining = this.resultMap.keySet().size();
    }

    public final Task getTask() {
        return this.taskSource.getTask();
    }

    public final Set<ApiKey> getApiKeys() {
        return this.resultMap.keySet();
    }

    public final void recordResult(ApiKey apiKey, ConnectionResult result, @Nullable String pkgName) {
        this.resultMap.put(apiKey, result);
        this.messages.put(apiKey, pkgName);
        --this.remaining;
        if (!result.isSuccess()) {
            this.hasFailure = true;
        }

        if (this.remaining == 0) {
            if (this.hasFailure) {
                AvailabilityException exception = new AvailabilityException(this.resultMap);
                this.taskSource.setException(exception);
            } else {
                this.taskSource.setResult(this.messages);
            }
        }

    }
}
