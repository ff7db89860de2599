package coroutine;

import functions.Reflected;

import markers.SuspendMarker;

import resume.Resumable;

import suspend.LambdaFrame;

import values.NoValue;

public final class TerminalCheckLambda extends LambdaFrame implements Reflected {

    public Object value;
    public final StoreState expected;

    public TerminalCheckLambda(StoreState expected, Resumable completion) {
        // The arity is 2: the current state and the completion.
        super(2, completion);
        this.expected = expected;
    }

    @Override
    public final Resumable create(Object value, Resumable completion) {
        // A fresh instance per call carries its own value, so concurrent invocations never share
        // it.
        TerminalCheckLambda lambda = new TerminalCheckLambda(this.expected, completion);
        lambda.value = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TerminalCheckLambda) this.create(value, (Resumable) completion)).invokeSuspend(NoValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        android.support.v4.media.session.a_2.o(result);
        StoreState current = (StoreState) this.value;
        StoreState expected = this.expected;
        // The result is true only when expected is neither IndexedData nor FinalState and is the
        // very instance held in value; this is reference equality, not equals.
        return !(expected instanceof IndexedData) && !(expected instanceof FinalState) && current == expected;
    }
}
