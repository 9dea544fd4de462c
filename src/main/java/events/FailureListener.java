/*
 * Single-method callback that receives an Exception through onFailure.
 */
package events;

public interface FailureListener {
    void onFailure(Exception exc);
}
