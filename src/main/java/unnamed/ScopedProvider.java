/*
 * Provider that creates its instance from a factory on the first get and returns that same
 * instance on every later call.
 */
package unnamed;

public final class ScopedProvider implements InstanceProvider {
   /**
    * Sentinel meaning no instance exists yet, so a factory that returns null still has its result
    * stored.
    */
   public static final Object UNINITIALIZED = new Object();
   public volatile Object instance;
   public volatile InstanceProvider factory;

   public ScopedProvider(ProviderFactory factory) {
      this.instance = UNINITIALIZED;
      this.factory = factory;
   }

   // Double-checked lazy creation; the factory is dropped once the instance exists.
   @Override
   public final Object get() {
      Object result = this.instance;
      Object uninitialized = UNINITIALIZED;
      if (result == uninitialized) {
         synchronized(this) {
            result = this.instance;
            if (result == uninitialized) {
               result = this.factory.get();
               Object current = this.instance;
               // A recursive get from inside the factory may already have set the instance;
               // different results there mean a dependency cycle.
               if (current != uninitialized && current != result) {
                  throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
               }
               this.instance = result;
               this.factory = null;
            }
         }
      }

      return result;
   }
}
