// Stand-in for the old support-library Fragment (com.android.support, not on the class path here).
// Empty on purpose: arouter-compiler 1.5.2 looks this type up while processing @Route and fails
// without it. Nothing in the app uses it.
package android.support.v4.app;

public class Fragment {
}
