/*
 * Creates one shared instance lazily through a fixed creator function and returns that same
 * instance on every later call.
 */
package app.template;

import com.elreria.capcutlatesttemplate.TemplateDbHelper.HelperFactory.HelperConstructor;

import kotlin.jvm.functions.Function1;

public class SingletonHolder<T, A> {
    public final Function1<A, T> creator;
    /**
     * volatile lets threads that skip the lock see the fully built instance.
     */
    public volatile T instance;

    public SingletonHolder() {
        HelperConstructor helperConstructor = HelperConstructor.INSTANCE;
        this.creator = (Function1<A, T>) helperConstructor;
    }

    // lazily creates the instance once, with double-checked locking
    public final T get(A a) {
        T t = this.instance;
        if (t == null) {
            synchronized (this) {
                t = this.instance;
                if (t == null) {
                    // The argument matters only on the first call, and later arguments are
                    // ignored. A null result is not cached, so the creator would run again.
                    t = this.creator.invoke(a);
                    this.instance = t;
                }
            }
        }
        return t;
    }
}
