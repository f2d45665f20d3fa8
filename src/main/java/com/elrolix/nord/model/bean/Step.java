package com.elrolix.nord.model.bean;

/**
 * Three ordered step constants, StepOne through StepThree, with no attached data.
 */
public enum Step {
    StepOne,
    StepTwo,
    StepThree
}
