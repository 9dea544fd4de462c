/*
 * Builds a ProfileRequest that carries string forms of the gender and birth date alongside the
 * three name fields. Gender and birthDate are final fields set to null at declaration, so as
 * written call() takes the null branch for both and only the names reach the request.
 */
package ru.dalvoza.data.profile;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Callable;

import ru.dalvoza.domain.profile.User;

public final class ProfileUpdateCallable implements Callable {
    public final User.Gender gender = null;
    public final LocalDate birthDate = null;
    public final String firstName;
    public final String lastName;
    public final String patronymic;

    public ProfileUpdateCallable(String firstName, String lastName, String patronymic) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.patronymic = patronymic;
    }

    @Override
    public final Object call() {
        User.Gender genderUser = gender;
        String gender;
        if (genderUser == null) {
            gender = null;

        } else {
            // A switch over the enum constant. Genders other than the two listed map to
            // null, as a null gender does.
            switch (genderUser) {
                case FEMALE:
                    gender = "FEMALE";
                    break;
                case MALE:
                    gender = "MALE";
                    break;
                default:
                    gender = null;
            }

        }

        LocalDate birthDateUser = this.birthDate;

        String birthDate;

        // When a date is present, it is formatted as a four-digit year, a two-digit month and a
        // two-digit day joined by hyphens.
        String patternDate = "yyyy-MM-dd";
        if (birthDateUser != null) {
            birthDate = (DateTimeFormatter.ofPattern(patternDate)).format(birthDateUser);
        } else {
            birthDate = null;
        }

        // The ProfileRequest constructor takes patronymic before lastName, which is the reverse of
        // this class's constructor order.
        return new ProfileRequest(gender, this.firstName, this.patronymic, this.lastName, birthDate);
    }
}
