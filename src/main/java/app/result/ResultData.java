package app.result;

import android.content.Intent;

/** A finished screen's result code (-1 is RESULT_OK) and data. */
public final class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
