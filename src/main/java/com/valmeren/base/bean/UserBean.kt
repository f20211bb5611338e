/*
 * Empty class that holds only an empty nested UserDTO class.
 */
package com.valmeren.base.bean

class UserBean {
    class UserDTO
}
