package coroutine;

import app.flow.DataFlow;

import functions.Reflected;

import suspend.ContinuationFrame;

public interface FlowBuilder {
    DataFlow exceptionTransparent();

    /**
     * The continuation parameter makes this a suspending update driven by transform.
     */
    Object update(Reflected transform, ContinuationFrame continuation);
}
