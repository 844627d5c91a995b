package io.itit.yixiang;

/**
 * A generated class to help you quickly access resources in your generated Binding class. You should
 * not modify the class yourself. Instead, make changes to your layout and rebuild the project.
 */
public class BR {
  /**
   * Bindable ids; 0 (_all) signals that every bound property changed.
   */
  public static final int _all = 0;

  public static final int viewModel = 1;
}
