// Stand-in for MVVMLight (com.kelin.mvvmlight, not served by any registry): command wrapping an RxJava 1 action.
package com.kelin.mvvmlight.command;

import rx.functions.Action0;
import rx.functions.Action1;

/** Holds either a no-argument or a one-argument action; each execute runs only its own kind. */
public class ReplyCommand<T> {
    private Action0 execute0;
    private Action1<T> execute1;

    public ReplyCommand(Action0 execute) {
        this.execute0 = execute;
    }

    public ReplyCommand(Action1<T> execute) {
        this.execute1 = execute;
    }

    public void execute() {
        if (execute0 != null) {
            execute0.call();
        }
    }

    public void execute(T parameter) {
        if (execute1 != null) {
            execute1.call(parameter);
        }
    }
}
