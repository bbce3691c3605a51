// Stand-in for Play services' com.google.android.gms.tasks.OnCompleteListener (play-services-tasks). The app reached
// it under an obfuscated name; the real AARs bring a large Play-services graph, so the Firebase/Play-services
// names the app calls are small stand-ins (see Task).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
