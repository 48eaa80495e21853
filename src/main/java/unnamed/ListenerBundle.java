/*
 * Groups three listener references, set once at construction and never changed afterwards.
 */
package unnamed;

public final class ListenerBundle {
  public final FirstListener firstListener;
  public final SecondListener secondListener;
  public final ThirdListener thirdListener;

  public ListenerBundle(FirstListener firstListener, SecondListener secondListener, ThirdListener thirdListener) {
    this.firstListener = firstListener;
    this.secondListener = secondListener;
    this.thirdListener = thirdListener;
  }
}
