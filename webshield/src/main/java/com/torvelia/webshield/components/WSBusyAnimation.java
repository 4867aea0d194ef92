package com.torvelia.webshield.components;

import com.torvelia.webshield.common.utils.WSImageResources;

import javax.swing.JLabel;

/**
 * Control panel busy animation component.
 * 
 **/
public class WSBusyAnimation extends JLabel {
  //Number of images in the busy animation.
  private static final int MAX_IMAGES = 12;

  // This helper class stores the busy animation images.
  private WSImageResources m_Images = new WSImageResources();

  //The animation image at which we are currently iterating.
  private int m_iPos = 0;

  /**
   * Default constructor.
   * 
   */
  public WSBusyAnimation() {
    //Load the images from the jar file.
    for (int index = 1; index <= MAX_IMAGES; index++)
      m_Images.loadImage("jar://", "WSBusyIcon_" + index + ".gif", 24, -1);

    //Load a warning and error icons for future use.
    m_Images.loadImage("jar://", "WSWarningIcon.gif", 24, -1);
    // Load order fixes the indices the show methods use: 0 to 11 are the animation frames, 12
    // (MAX_IMAGES) is the warning icon and 13 (MAX_IMAGES + 1) is the error icon. Adding or
    // reordering loads shifts them.
    m_Images.loadImage("jar://", "WSErrorIcon.gif", 24, -1);

    //Set the initial animation image.
    this.setIcon(m_Images.getImageIcon(0));
  }

  /**
   * Step to the next image in the progress animation.
   * 
   */
  public void stepProgress() {
    //Increment the image position.
    if (m_iPos++ == (MAX_IMAGES - 1))
      m_iPos = 0;

    //Set this as the new icon image.
    this.setIcon(m_Images.getImageIcon(m_iPos));
  }

  /**
   * Reset the progress animation.
   * 
   */
  public void resetProgress() {
    //Revert to the first in the series.
    m_iPos = 0;

    //Set this as the new icon image.
    this.setIcon(m_Images.getImageIcon(m_iPos));
  }

  /**
   * Show the standard progress icon.
   * 
   */
  public void showProgressIcon() {
    //Set the icon back to the standard progress icon.
    this.setIcon(m_Images.getImageIcon(m_iPos));
  }

  /**
   * Show a warning icon.
   * 
   */
  public void showWarningIcon() {
    //Set the warning icon.
    this.setIcon(m_Images.getImageIcon(MAX_IMAGES));
  }

  /**
   * Show an error icon.
   * 
   */
  public void showErrorIcon() {
    //Set the error icon.
    this.setIcon(m_Images.getImageIcon(MAX_IMAGES + 1));
  }
}
