package app.coroutine;

import ua.a_2;

public final class ResultContinuation extends wa.v_2 {
    public ResultContinuation(ua.e_2 completion, a_2 context) {
        super(completion, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pa.l_2.else_(result);
        return result;
    }
}
