// Stand-in for Dagger's MembersInjector under the renamed name the first commit imports.
package injection;

public interface MemberInjector<T> {

    void injectMembers(T instance);
}
