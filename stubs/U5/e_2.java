// Stand-in for Play Core's internal logger (under its renamed name; Play Core is not served): the broadcast
// observer (app/broadcast/BroadcastObserver) only keeps it, so it has no members.
package U5;

public final class e_2 {
}
