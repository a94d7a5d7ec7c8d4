// Stand-in for the notifier a dynamic uniform is given: it tells the uniform when to read its value again.
package net.irisshaders.iris.gl.uniform;

@FunctionalInterface
public interface ValueUpdateNotifier {
	void setListener(Runnable listener);
}
