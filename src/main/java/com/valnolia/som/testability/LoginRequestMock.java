/*
 * Builds Mockito mocks of LoginAnswer and LoginRequest when constructed, holding both only in
 * local variables.
 */
package com.valnolia.som.testability;

import com.valnolia.som.network.answer.LoginAnswer;
import com.valnolia.som.network.request.LoginRequest;

import org.mockito.Mockito;

public class LoginRequestMock {

    public LoginRequestMock(){
        LoginAnswer answer = Mockito.mock(LoginAnswer.class);
        LoginRequest loginRequest = Mockito.mock(LoginRequest.class);
    }

}
