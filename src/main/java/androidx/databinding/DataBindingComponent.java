// Stands where the Android Gradle plugin would generate it for the app (no binding adapter needs a component).
package androidx.databinding;

/**
 * An empty interface, so an implementation has nothing to provide.
 */
public interface DataBindingComponent {
}
