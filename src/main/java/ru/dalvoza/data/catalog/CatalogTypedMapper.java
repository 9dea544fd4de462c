/*
 * RxJava Function that runs a Kotlin function and casts the result to the type selected by the
 * constructor's index.
 */
package ru.dalvoza.data.catalog;

import java.util.List;

import app.geo.GeoPoint;
import referral.ReferralStatus;
import ru.dalvoza.data.common.CommonRepository;
import ru.dalvoza.data.referral.EmployeeReferralRepository;
import ru.dalvoza.presentation.base.rx.TimerKt;
import ru.dalvoza.presentation.problem.ProblemFlow;

// Applies the wrapped function and casts its result to the type selected by index.
public final class CatalogTypedMapper implements io.reactivex.functions.Function {
    public final int index;
    public final kotlin.jvm.functions.Function1 function;

    public CatalogTypedMapper(int p_9, kotlin.jvm.functions.Function1 p_10) {
        this.index = p_9;
        this.function = p_10;
    }

    @Override
    public final Object apply(Object param) {
        // The function is invoked unconditionally before the switch. The cast then only verifies
        // the type, returning the same value or throwing ClassCastException, and a null result
        // passes any cast.
        Object tmp0 = this.function.invoke(param);
        // Indices 0 and 5 both expect an Integer, 6 expects M9.a_2, and any index outside 0 to 9
        // expects a CompletableSource. For example, index 8 with a TimerKt.TickResult returns it
        // as is.
        switch(this.index) {
            case 0:
            return (Integer)tmp0;
            case 1:
            CommonRepository.Companion companion = CommonRepository.companion;
            return (GeoPoint)tmp0;
            case 2:
            kotlin.reflect.KProperty<Object>[] referralProperties = EmployeeReferralRepository.delegatedProperties;
            return (ReferralStatus)tmp0;
            case 3:
            return (List)tmp0;
            case 4:
            return (io.reactivex.MaybeSource)tmp0;
            case 5:
            return (Integer)tmp0;
            case 6:
            return (M9.a_2)tmp0;
            case 7:
            return (io.reactivex.SingleSource)tmp0;
            case 8:
            return (TimerKt.TickResult)tmp0;
            case 9:
            return (ProblemFlow.State)tmp0;
            default:
            return (io.reactivex.CompletableSource)tmp0;
        }
    }
}
