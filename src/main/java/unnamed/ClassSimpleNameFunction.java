/*
 * Bound property reference whose invoke returns the simple class name of the stored receiver;
 * getReflected returns the reference itself.
 */
package unnamed;

/**
 * Bound reference to the {@code classSimpleName} property of its receiver.
 */
public class ClassSimpleNameFunction extends BoundPropertyReference implements PropertyAccessor {
  public ClassSimpleNameFunction(Object receiver) {
    // The descriptor names a ClassNames getter taking an Object and returning a String.
    super(receiver, ClassNames.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
  }

  @Override
  public final ReflectedCallable getReflected() {
    ReflectionHolder.factory.getClass();
    return this;
  }

  @Override
  public final Object invoke() {
    return ((BoundSimpleNameReference) this).receiver.getClass().getSimpleName();
  }

}
