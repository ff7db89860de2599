/*
 * Two-argument suspend lambda that tests a StoreState against a captured expected state. create
 * makes a fresh copy that holds the first argument, and invoke runs that copy at once.
 * invokeSuspend returns true only when expected is neither IndexedData nor FinalState and the
 * current state is that very object.
 */
package coroutine;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class TerminalCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object value;
    public final StoreState expected;

    public TerminalCheckLambda(StoreState expected, Continuation completion) {
        super(2, completion);
        this.expected = expected;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TerminalCheckLambda lambda = new TerminalCheckLambda(this.expected, completion);
        lambda.value = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TerminalCheckLambda) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any comparison.
        kotlin.ResultKt.throwOnFailure(result);
        StoreState current = (StoreState) this.value;
        StoreState expected = this.expected;
        // Uses reference equality: with expected Idle.INSTANCE and current Idle.INSTANCE this
        // gives true, while an IndexedData expected gives false whatever current is.
        return !(expected instanceof IndexedData) && !(expected instanceof FinalState) && current == expected;
    }
}
