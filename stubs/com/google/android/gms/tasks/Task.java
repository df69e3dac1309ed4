// Stand-in for Google Play services' Task (served only as an AAR): the result of an asynchronous
// call, handed in by the services; listeners hear of its success or failure.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
