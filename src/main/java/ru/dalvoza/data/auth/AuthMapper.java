/*
 * Adapts a Kotlin Function1 into an RxJava Function; kind picks which of sixteen branches casts
 * the result, ranging from domain types such as Company and User to Rx sources and map types.
 * apply forwards its argument unchanged.
 */
package ru.dalvoza.data.auth;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import io.reactivex.SingleSource;
import io.reactivex.CompletableSource;

import geometry.BoundingBox2;

import M9.a_2;

import ru.dalvoza.data.common.CommonRepository;
import ru.dalvoza.data.task.courierdelivery.DeliveryIssuingRepository;
import ru.dalvoza.domain.auth.Company;
import ru.dalvoza.domain.profile.User;
import ru.dalvoza.domain.task.courierdelivery.Registry;
import ru.dalvoza.presentation.choose.map.data.ChooseMapDataSource;
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderFlowScreens;
import app.returns.model.ReturnOrder;
import support.report.ReportSupportCaseConfig;


public final class AuthMapper implements Function {
    /**
     * Kinds 0 to 14 have their own branch; any other value takes the default, which casts to
     * SingleSource like kinds 3, 5, 7 and 9.
     */
    public final int kind;
    public final Function1 source;

    public AuthMapper(int kind, Function1 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Function1 function = this.source;
        switch (kind) {
            case 0:
                // A failed cast throws ClassCastException from apply, while a null result passes
                // through.
                return (Company) function.invoke(obj);
            case 1:
                return (kotlin.Unit) function.invoke(obj);
            case 2:
                {
                    // Reading this static field makes CommonRepository initialize before the
                    // function runs.
                    CommonRepository.Companion companion = CommonRepository.Companion;
                    return (ReportSupportCaseConfig) function.invoke(obj);
                }
            case 3:
                return (SingleSource) function.invoke(obj);
            case 4:
                return (User) function.invoke(obj);
            case 5:
                return (SingleSource) function.invoke(obj);
            case 6:
                {
                    // Reading delegatedProperties, a static field, forces
                    // DeliveryIssuingRepository to initialize before the function is invoked; the
                    // local is not used.
                    kotlin.reflect.KProperty<Object>[] delegatedProperties = DeliveryIssuingRepository.delegatedProperties;
                    return (Registry) function.invoke(obj);
                }
            case 7:
                return (SingleSource) function.invoke(obj);
            case 8:
                return (a_2) function.invoke(obj);
            case 9:
                return (SingleSource) function.invoke(obj);
            case 10:
                return (ChooseMapDataSource) function.invoke(obj);
            case 11:
                return (BoundingBox2) function.invoke(obj);
            case 12:
                return (CompletableSource) function.invoke(obj);
            case 13:
                return (IssuingOrderFlowScreens.OrderWithComment) function.invoke(obj);
            case 14:
                return (ReturnOrder) function.invoke(obj);
            default:
                return (SingleSource) function.invoke(obj);
        }
    }
}
