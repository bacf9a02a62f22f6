// Stands in for the renderer's model: the game only hands it on.
package com.belratix.dolphin.drive;

public class DriveModel {
}
