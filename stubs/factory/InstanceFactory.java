// Stand-in for Dagger's internal Factory under the renamed name the first commit imports: a provider of new instances.
package factory;

import provision.ValueProvider;

public interface InstanceFactory<T> extends ValueProvider<T> {
}
