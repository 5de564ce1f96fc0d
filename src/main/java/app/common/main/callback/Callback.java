package app.common.main.callback;

public interface Callback<A, B> {
}
