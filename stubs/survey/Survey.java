// Stand-in for Kotlin's EmptyList (kotlin.collections) under the obstacle HUD's invented name: the type of the one
// empty list, qa.n_2 (its R8 name), which implements it; EMPTY is that instance.
package survey;

public interface Survey extends java.util.List<Object>, java.util.RandomAccess {
    Survey EMPTY = qa.n_2.goto_;
}
