package support.utils.commontools.dialog
