/*
 * Reports whether the running app was installed by the store whose installer package is
 * AMAZON_PACKAGE, by comparing it with the installer name that the package manager records for
 * this app.
 */
package app.agerange.data

import android.content.Context
import android.os.Build

@Suppress("PropertyName")
abstract class AmazonStore
{
    companion object
    {
        val AMAZON_PACKAGE: String = "com.amazon.venezia"

        fun isInstalledFromAmazon(context: Context): Boolean
        {
            return checkInstallerPackage(context)
        }


        fun checkInstallerPackage(context: Context): Boolean
        {
            return try
            {
                // API 30 and above use getInstallSourceInfo, while older versions use
                // getInstallerPackageName. A null installer compares unequal and gives false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    val installSourceInfo = context.packageManager
                        .getInstallSourceInfo(context.packageName)

                    return (installSourceInfo.installingPackageName == AMAZON_PACKAGE)
                }
                else
                {
                    val installer = context.packageManager
                        .getInstallerPackageName(context.packageName)

                    return (installer == AMAZON_PACKAGE)
                }
            }
            catch ( _: Exception )
            {
                // Any exception from the package manager, such as an unknown package name, counts
                // as not installed from the store.
                false
            }
        }

    }
}
