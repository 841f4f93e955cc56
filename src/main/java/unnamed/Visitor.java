/*
 * A visitor whose single method takes another visitor as its argument.
 */
package unnamed;

public interface Visitor {
   void visit(Visitor other);
}
