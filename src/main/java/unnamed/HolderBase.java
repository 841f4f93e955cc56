/*
 * Abstract holder whose only member is an empty abstract base class implementing Contract.
 */
package unnamed;

public abstract class HolderBase {
   public abstract static class ImplBase implements Contract {
   }
}
