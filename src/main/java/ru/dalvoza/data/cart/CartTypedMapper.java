/*
 * Runs the wrapped Kotlin function on each value and casts the result to the type chosen by the
 * index given at construction, acting as an RxJava Function.
 */
package ru.dalvoza.data.cart;

import java.util.List;

import ru.dalvoza.data.profile.employee.EmployeeResponse;
import ru.dalvoza.domain.profile.employee.Employee;
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter;

// Applies the wrapped function and casts its result to the type selected by index.
public final class CartTypedMapper implements io.reactivex.functions.Function {
    public final int index;
    public final kotlin.jvm.functions.Function1 function;

    public CartTypedMapper(int index, kotlin.jvm.functions.Function1 function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final Object apply(Object param) {
        // The function is invoked before the index is looked at, so it runs even if the following
        // cast throws.
        Object tmp0 = this.function.invoke(param);
        // Indices 1, 8 and 10 expect a SingleSource, and 3, 5 and 9 expect a List; any index
        // outside 0 to 10 expects a CompletableSource. A null result passes any cast.
        switch(this.index) {
            case 0:
            return (CartResponse)tmp0;
            case 1:
            return (io.reactivex.SingleSource)tmp0;
            case 2:
            return (EmployeeResponse)tmp0;
            case 3:
            return (List)tmp0;
            case 4:
            return (io.reactivex.CompletableSource)tmp0;
            case 5:
            return (List)tmp0;
            case 6:
            return (ConfirmDeliveryPresenter.CodeTimeout)tmp0;
            case 7:
            return (Employee)tmp0;
            case 8:
            return (io.reactivex.SingleSource)tmp0;
            case 9:
            return (List)tmp0;
            case 10:
            return (io.reactivex.SingleSource)tmp0;
            default:
            return (io.reactivex.CompletableSource)tmp0;
        }
    }
}
