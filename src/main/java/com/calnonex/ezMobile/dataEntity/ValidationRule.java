/*
 * Holds a validation rule: its type, error message, client function name and three criteria, each
 * starting as a fresh DisplayCriteria.
 */
package com.calnonex.ezMobile.dataEntity;

public class ValidationRule {
    public String ValidationType = "";
    public String ErrorMessage = "";
    public String ClientValidationFunction = "";
    public DisplayCriteria EnableCriteria = new DisplayCriteria();
    public DisplayCriteria ValidationCriteria = new DisplayCriteria();
    public DisplayCriteria OptionalCriteria = new DisplayCriteria();
}
