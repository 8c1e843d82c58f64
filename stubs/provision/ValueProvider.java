// Stand-in for javax.inject.Provider under the renamed name the first commit imports.
package provision;

public interface ValueProvider<T> {

    T get();
}
