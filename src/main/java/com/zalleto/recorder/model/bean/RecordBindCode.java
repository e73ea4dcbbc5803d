/*
 * Serializable type with no fields, so every instance carries no data.
 */
package com.zalleto.recorder.model.bean;

import java.io.Serializable;

public class RecordBindCode implements Serializable {
}
