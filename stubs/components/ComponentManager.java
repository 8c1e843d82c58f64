// Stand-in for Hilt's GeneratedComponentManager under the renamed name the first commit imports: the holder of a generated component.
package components;

public interface ComponentManager {

    Object generatedComponent();
}
